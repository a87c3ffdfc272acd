/*
 * A Runnable that keeps the RegenCheck passed to its constructor in a final field.
 */
package unnamed;

class ReferenceRunnable implements Runnable {

    final RegenCheck regenCheck;

    ReferenceRunnable(RegenCheck regenCheck) {
        this.regenCheck = regenCheck;
    }

    @Override
    public void run() {
    }
}
