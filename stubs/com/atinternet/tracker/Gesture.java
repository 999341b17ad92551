// Stand-in for an AT Internet gesture hit (com.atinternet.tracker.Gesture), which Maven Central does not serve.
package com.atinternet.tracker;

public class Gesture {

    public enum Action {
        Touch,
        Navigate;

        public String stringValue() {
            return name().toLowerCase();
        }
    }

    private final String name;

    private int level2;

    private Action action = Action.Touch;

    Gesture(String name) {
        this.name = name;
    }

    public Gesture setLevel2(int level2) {
        this.level2 = level2;
        return this;
    }

    public Gesture setAction(Action action) {
        this.action = action;
        return this;
    }

    @Override
    public String toString() {
        return "Gesture(" + name + ", level2=" + level2 + ", " + action + ")";
    }
}
