package ge.net.app;

import ge.Stop;
import ge.annotation.PrimaryKey;

/** Classes named like tables (for GE.DBKey) and Stop subclasses (for GE.Start). */
public class Beans {

	/**
	 * Marks a class named like a table so GE.DBKey can find it.
	 */
	@PrimaryKey(0)
	public static class U_prop {
	}

	@PrimaryKey(0)
	public static class U_attribute {
	}

	public static class T_memory_only {
	}

	/** like GoodsCount: never created by game code; GE.Start must create one so onStop runs */
	public static class Counted extends Stop {
		/**
		 * Counts constructor calls, so a test can tell how many instances GE.Start made.
		 */
		public static int created;

		public Counted() {
			created++;
		}

		@Override
		public void onStop() {
		}
	}

	/** like GlobalData: creates its own single instance; GE.Start must not create a second */
	public static class Single extends Stop {
		public static int created;
		/**
		 * Building the instance here already counts 1. created has no initialiser, so nothing
		 * resets it afterwards.
		 */
		public static final Single it = new Single();

		public Single() {
			created++;
		}

		@Override
		public void onStop() {
		}
	}
}
