// Stand-in for Play services' IObjectWrapper as the ads client takes it; a type only.
package wrapper;

public interface ObjectHandle {
}
