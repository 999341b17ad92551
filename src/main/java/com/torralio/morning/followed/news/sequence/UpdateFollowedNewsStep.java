package com.torralio.morning.followed.news.sequence;

/**
 * This class is the base class to add a new step in the sequence to update the {@link FollowedNews} state,
 * see {@link UpdateFollowedNewsSequence} if you want to add a new step, or see {@link LastUpdateFollowedNewsStep}
 * to create a new last step.
 */
public abstract class UpdateFollowedNewsStep {

    protected UpdateFollowedNewsStep mNextUpdateFollowedNewsStep;

    /**
     * Package-private so that only the sequence in this package links steps.
     */
    void setNextStep(UpdateFollowedNewsStep nextUpdateFollowedNewsStep) {
        mNextUpdateFollowedNewsStep = nextUpdateFollowedNewsStep;
    }

    public abstract void start();

    /**
     * This method allows to start the next step.
     * You need to call this method at the end of your {@link #start()} if you use
     * the {@link UpdateFollowedNewsSequence}.
     */
    void startNextStep() {
        if (mNextUpdateFollowedNewsStep != null) {
            mNextUpdateFollowedNewsStep.start();
        }
    }
}
