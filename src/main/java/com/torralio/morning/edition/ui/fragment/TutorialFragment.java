/*
 * Shows a two-page tutorial in a ViewPager with two page indicators and reports closing to its
 * host. onAttach keeps the host as a TutorialCallback when it implements that interface.
 * onViewCreated then binds the views, inflates both pages up front, wires the close button on the
 * second page to that callback and hands the pages to a fixed-size adapter. A page-change listener
 * swaps the indicator images so the one for the current page is filled. Because the close listener
 * copies mCallback when onViewCreated runs, the callback must already be set by then, which the
 * attach-before-view-creation lifecycle order provides.
 */
package com.torralio.morning.edition.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torralio.morning.R;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class TutorialFragment extends Fragment {

    // ----------------------------------
    // ATTRIBUTES
    // ----------------------------------
    private TutorialCallback mCallback;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.indicator_1)
    ImageView mIndicator1;

    @BindView(R.id.indicator_2)
    ImageView mIndicator2;

    // ----------------------------------
    // LISTENERS / CALLBACKS
    // ----------------------------------

    @Override
    public void onAttach( Context context ) {
        super.onAttach( context );
        // A host that is not a TutorialCallback is tolerated: only a warning is logged, and
        // mCallback stays null.
        if( context instanceof TutorialCallback ) {
            mCallback = (TutorialCallback) context;
        } else {
            Timber.w( "Activity calling TutorialFragment should implements TutorialCallback" );
        }
    }

    // ----------------------------------
    // Fragment LIFECYCLE
    // ----------------------------------
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        return inflater.inflate( R.layout.fragment_tutorial, container, false );
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState ) {
        super.onViewCreated( view, savedInstanceState );
        ButterKnife.bind( this, view );

        // Pages are inflated with the pager as parent so they get its layout parameters, but they
        // are not attached; the adapter adds and removes them.
        View viewTutorial1 = LayoutInflater.from( getActivity() ).inflate( R.layout.view_tutorial_1, mViewPager, false );

        ViewGroup viewTutorial2 = ( ViewGroup ) LayoutInflater.from( getActivity() ).inflate( R.layout.view_tutorial_2, mViewPager, false );
        TextView buttonClose = viewTutorial2.findViewById( R.id.button_close );
        // The listener stores the callback value read now, so a callback assigned after this point
        // would never reach it.
        buttonClose.setOnClickListener( new CloseButtonClickListener( mCallback ) );

        mViewPager.setAdapter( new ViewAdapter( new View[] { viewTutorial1, viewTutorial2 } ) );
        // The listener holds the fragment weakly, so the pager does not keep the fragment alive
        // through it.
        mViewPager.setOnPageChangeListener( new OnTutorialPageChangeListener( this ) );
    }

    // ----------------------------------
    // INNER CLASSES
    // ----------------------------------

    protected static class ViewAdapter extends PagerAdapter {

        /**
         * Pages are built by the caller and reused. instantiateItem returns the same object each
         * time for a given position, and removing a page from the container keeps it in this
         * array.
         */
        private final View[] mViewList;

        public ViewAdapter( View[] viewList ) {
            this.mViewList = viewList;
        }

        @Override
        public int getCount() {
            return mViewList.length;
        }

        @Override
        public Object instantiateItem( ViewGroup container, int position ) {
            // The position indexes straight into the array; the pager only asks for positions
            // below getCount.
            View view = mViewList[position];
            container.addView( view );
            return view;
        }

        @Override
        public void destroyItem( ViewGroup container, int position, Object object ) {
            container.removeView( mViewList[position] );
        }

        @Override
        public boolean isViewFromObject( View view, Object object ) {
            // The key returned by instantiateItem is the page view itself, so an identity
            // comparison is enough to match them.
            return view == object;
        }
    }

    private static final class OnTutorialPageChangeListener implements ViewPager.OnPageChangeListener {

        private final WeakReference<TutorialFragment> mActivityRef;

        private OnTutorialPageChangeListener( TutorialFragment activity ) {
            mActivityRef = new WeakReference<>( activity );
        }

        @Override
        public void onPageSelected( int position ) {
            // Does nothing if the fragment has already been collected.
            TutorialFragment activity = mActivityRef.get();
            if( activity != null ) {
                // Position 1, the second page, fills the second indicator. Every other position,
                // which with two pages can only be 0, fills the first.
                if( position == 1 ) {
                    activity.mIndicator1.setImageResource( R.drawable.ic_tutorial_indicator_empty );
                    activity.mIndicator2.setImageResource( R.drawable.ic_tutorial_indicator_full );
                } else {
                    activity.mIndicator1.setImageResource( R.drawable.ic_tutorial_indicator_full );
                    activity.mIndicator2.setImageResource( R.drawable.ic_tutorial_indicator_empty );
                }
            }
        }

        @Override
        public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {
        }

        @Override
        public void onPageScrollStateChanged( int state ) {
        }
    }

    protected static class CloseButtonClickListener implements View.OnClickListener {

        private final TutorialCallback mCallback;

        public CloseButtonClickListener( TutorialCallback callback ) {
            this.mCallback = callback;
        }

        @Override
        public void onClick( View v ) {
            // Covers the case where onAttach found no TutorialCallback host.
            if( mCallback != null ) {
                mCallback.onCloseTutorial();
            }
        }
    }

    /**
     * Implemented by the host context; within this fragment only onCloseTutorial is ever called.
     */
    public interface TutorialCallback {
        void displayTutorial();

        void onCloseTutorial();
    }
}
