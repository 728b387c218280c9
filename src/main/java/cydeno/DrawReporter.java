package cydeno;

// Whether the activity has reported being fully drawn; read and written under lock.
public final class DrawReporter {
    public final Object lock = new Object();
    public boolean reported;
}
