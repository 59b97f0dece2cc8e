// Stand-in for the Google Mobile Ads SDK's adapter creator (obfuscated v2.s1_2).
package v2;

public final class s1_2 {
}
