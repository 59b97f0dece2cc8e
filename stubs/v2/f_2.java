// Stand-in for a Google Mobile Ads SDK flag (obfuscated v2.f_2); c is the flag's value.
package v2;

public final class f_2 {
    public final Object c;

    public f_2(Object value) {
        this.c = value;
    }
}
