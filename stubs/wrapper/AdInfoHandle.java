// Stand-in for Play services' IObjectWrapper as an ad manager returns it; a type only.
package wrapper;

public interface AdInfoHandle {
}
