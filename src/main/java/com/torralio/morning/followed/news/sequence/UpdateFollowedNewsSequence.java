package com.torralio.morning.followed.news.sequence;

/**
 * This class is used to determine the sequence to follow before update the {@link FollowedNews} of a {@link FollowedNewsItem}.
 * To do a sequence, you need to add {@link UpdateFollowedNewsStep} step by step, see {@link UpdateFollowedNewsStep#startNextStep()}
 * for more information about the workflow.
 *
 * The last step is generally a {@link LastUpdateFollowedNewsStep} to really update the {@link FollowedNews} state.
 */
public class UpdateFollowedNewsSequence {

    private UpdateFollowedNewsStep mFirstStep;
    private UpdateFollowedNewsStep mPreviousStep;

    /**
     * Use this method to add a step. The order you add a step will be the order the steps will be done.
     * @param updateFollowedNewsStep      the step to add
     */
    public void addStep(UpdateFollowedNewsStep updateFollowedNewsStep) {
        // The first step ever added stays the entry point; later additions never replace it.
        if (mFirstStep == null) {
            mFirstStep = updateFollowedNewsStep;
        }

        // Links the new step after the last one added, so steps run in insertion order.
        if (mPreviousStep != null) {
            mPreviousStep.setNextStep(updateFollowedNewsStep);
        }
        mPreviousStep = updateFollowedNewsStep;
    }

    /**
     * Launch the sequence.
     */
    public void startSequence() {
        // Only the first step is started here; every later step runs only when the one before it
        // calls startNextStep().
        if (mFirstStep != null) {
            mFirstStep.start();
        }
    }


}
