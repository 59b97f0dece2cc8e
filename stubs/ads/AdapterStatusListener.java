// Stand-in for a Google Mobile Ads SDK listener of adapter statuses; a type only.
package ads;

public interface AdapterStatusListener {
}
