// Stand-in for an AT Internet on-app ad hit (com.atinternet.tracker.OnAppAd), which Maven Central does not
// serve: a view or a touch of an ad, with its format.
package com.atinternet.tracker;

public abstract class OnAppAd {

    public enum Action {
        View,
        Touch
    }

    Action action = Action.View;

    String format;
}
