// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (obfuscated e2.b_2).
package e2;

public interface b_2 {
    void a(a_2 status);
}
