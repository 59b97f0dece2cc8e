// Stand-in for the Google Mobile Ads SDK's ad loader host, handed to NoOpAdListener; a type only.
package loader;

public interface AdLoaderHost {
}
