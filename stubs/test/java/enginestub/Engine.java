// Stand-in for the game's native engine, which is not part of this project: the Robolectric
// shadows beside this file take the place of the project's native methods, record each call with
// its arguments and thread here, and answer the value-returning ones from the fields below.
package enginestub;

import java.util.ArrayList;
import java.util.List;

public class Engine {
	public static final class Call {
		public final String name;
		public final Object[] args;
		public final String thread;

		Call(String name, Object[] args) {
			this.name = name;
			this.args = args;
			this.thread = Thread.currentThread().getName();
		}
	}

	private static final List<Call> calls = new ArrayList<Call>();

	/** What nativeGetUsingExpansionFiles answers. */
	public static volatile boolean usingExpansionFiles;
	/** The bytes the engine wants saved: nativeOFStreamSize and nativeOFStreamRead. */
	public static volatile byte[] dataToSave = new byte[0];

	static synchronized void call(String name, Object... args) {
		calls.add(new Call(name, args));
	}

	public static synchronized List<Call> calls(String name) {
		List<Call> named = new ArrayList<Call>();
		for (Call c : calls) {
			if (c.name.equals(name)) {
				named.add(c);
			}
		}
		return named;
	}

	public static synchronized void reset() {
		calls.clear();
		usingExpansionFiles = false;
		dataToSave = new byte[0];
	}
}
