/*
 * Defines a fixed table of five heroes. Each hero pairs a name and job, translated through
 * Strings.get when the class initializes, with image keys for face and body and an id string. The
 * texts are read once, so the stored strings stay as they were when the array was built.
 */
package ending;

import localization.Strings;

public final class HeroData {
    
    /**
     * An immutable record whose five final strings are assigned only in the constructor.
     */
    public static final class Hero {
        public final String face,
                body,
                name,
                job,
                id;
        
        /**
         * The constructor takes name, job, imgFace, imgBody, id, an order that differs from the
         * field declaration. imgFace goes into face and imgBody into body.
         */
        public Hero(String name, String job, String imgFace, String imgBody, String id) {
            this.name = name;
            this.job = job;
            this.face = imgFace;
            this.body = imgBody;
            this.id = id;
        }
    }
    
    /**
     * The array index, the number in each key and the id all line up. For example, heroes[2] uses
     * hero_name_2, char_face_2 and "char2".
     */
    public static final Hero[] heroes = new Hero[] {
            new Hero(Strings.get("hero_name_0"), Strings.get("hero_job_0"),
                    "char_face_0", "char_body_0", "char0"),
            new Hero(Strings.get("hero_name_1"), Strings.get("hero_job_1"),
                    "char_face_1", "char_body_1", "char1"),
            new Hero(Strings.get("hero_name_2"), Strings.get("hero_job_2"),
                    "char_face_2", "char_body_2", "char2"),
            new Hero(Strings.get("hero_name_3"), Strings.get("hero_job_3"),
                    "char_face_3", "char_body_3", "char3"),
            new Hero(Strings.get("hero_name_4"), Strings.get("hero_job_4"),
                    "char_face_4", "char_body_4", "char4"),
    };
}
