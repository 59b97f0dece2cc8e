/*
 * Turns an integer rank into a localized letter-grade label.
 */
package ending;

import localization.Strings;

public final class Grade {

    public final int rank;

    public String formatGrade() {
        String cls;
        // Twelve ranks per letter: 0 to 11 give E, 72 and above give SS; for example, 30 / 12 = 2
        // gives C.
        switch (rank / 12) {
            case 0: cls = "E "; break;
            case 1: cls = "D "; break;
            case 2: cls = "C "; break;
            case 3: cls = "B "; break;
            case 4: cls = "A "; break;
            case 5: cls = "S "; break;
            default: cls = "SS "; break;
        }
        return cls + Strings.get("grade");
    }

    public Grade(int rank) {
        this.rank = rank;
    }
}
