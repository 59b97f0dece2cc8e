// Stand-in for the Google Mobile Ads SDK's flag registry (obfuscated f2.o_2): d.c.a(flag) reads a
// flag's value.
package f2;

public final class o_2 {
    public static final o_2 d = new o_2();
    public final Reader c = new Reader();

    public static final class Reader {
        public Object a(v2.f_2 flag) {
            return flag.c;
        }
    }
}
