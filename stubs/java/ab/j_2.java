// Stand-in for Play services' TaskCompletionSource (obfuscated ab.j_2): the task it completes.
package ab;

public class j_2 {
    public final Task a = new Task();

    public static class Task {
        public Object result;

        /** Completes the task with the result. */
        public void r(Object value) {
            result = value;
        }
    }
}
