// Stand-in for Play services' Dynamite loader thread: named "GmsDynamite", it waits until it is
// interrupted so later lookups find it alive.
package app.dynamite.ipc;

public final class LoaderThread extends Thread {
	public LoaderThread(ThreadGroup group) {
		super(group, "GmsDynamite");
		setDaemon(true);
	}

	@Override
	public void run() {
		synchronized (this) {
			while (true) {
				try {
					wait();
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
