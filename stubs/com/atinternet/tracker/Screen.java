// Stand-in for an AT Internet screen hit (com.atinternet.tracker.Screen), which Maven Central does not serve.
package com.atinternet.tracker;

public class Screen {

    private final String name;

    private int level2;

    Screen(String name) {
        this.name = name;
    }

    public Screen setLevel2(int level2) {
        this.level2 = level2;
        return this;
    }

    @Override
    public String toString() {
        return "Screen(" + name + ", level2=" + level2 + ")";
    }
}
