// Stand-in for the Google Mobile Ads SDK's mediation target holder (obfuscated v2.y1_2); a type only.
package v2;

public interface y1_2 {
}
