// Stand-in for the Play services task completion listener.
package tasks;

public interface TaskListener {
    void removeListener(PendingTask task);
}
