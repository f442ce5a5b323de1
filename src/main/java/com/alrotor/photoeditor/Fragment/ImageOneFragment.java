/*
 * Serves as a menu of six image tiles, each of which plays an alpha animation when tapped and, 800
 * ms later, opens either another screen of the app or a store listing. onCreateView inflates the
 * layout, creates the AppPrefs helper and hands the root view to findcontrols, which looks up the
 * tiles and registers this fragment as their single click listener. onClick dispatches on the
 * tapped view's id. All five in-app cases finish the host activity before starting the next one,
 * and four of them first store a pip name and a frame name in AppPrefs.
 */
package com.alrotor.photoeditor.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.alrotor.photoeditor.LightFrame.activities.LigthframePreviewActivity;
import com.alrotor.photoeditor.MagicFrame.activities.MagicFramePreviewActivity;
import com.alrotor.photoeditor.PhotoFrame.activities.PhotoframePreviewActivity;
import com.alrotor.photoeditor.R;
import com.alrotor.photoeditor.Typography.activities.typoPreviewActivity;
import com.alrotor.photoeditor.Utils.AppPrefs;
import com.alrotor.photoeditor.activities.GalleryView;

public class ImageOneFragment extends Fragment implements View.OnClickListener
{
    /**
     * Tiles of the inflated layout; they stay null until onCreateView has run findcontrols.
     */
    ImageView ic_photoframes, img_lightframe, img_magicframe, img_mywork, imh_artwiz, img_ppicksart;
    /**
     * Preferences helper built from the host activity each time the view is created; the delayed
     * click runnables write the chosen pip and frame names through it.
     */
    AppPrefs appPrefs;


    public ImageOneFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_image_one, container, false);

        appPrefs = new AppPrefs(getActivity());

        // Runs after appPrefs is assigned, so no click can reach a runnable while appPrefs is
        // still null.
        findcontrols(rootView);
        return rootView;
    }

    /**
     * Every id looked up here must exist in fragment_image_one: a missing one makes findViewById
     * return null, and the matching setOnClickListener call then throws.
     */
    private void findcontrols(View rootView)
    {

        ic_photoframes = rootView.findViewById(R.id.ic_photoframes);
        img_lightframe = rootView.findViewById(R.id.img_lightframe);
        img_magicframe = rootView.findViewById(R.id.img_magicframe);
        img_mywork = rootView.findViewById(R.id.img_mywork);
        imh_artwiz = rootView.findViewById(R.id.imh_artwiz);
        img_ppicksart = rootView.findViewById(R.id.img_ppicksart);

        ic_photoframes.setOnClickListener(this);
        img_lightframe.setOnClickListener(this);
        img_magicframe.setOnClickListener(this);
        img_mywork.setOnClickListener(this);
        imh_artwiz.setOnClickListener(this);
        img_ppicksart.setOnClickListener(this);
    }

    /**
     * One listener serves all six tiles. Each case loads anim_alpha, starts it on the tapped view
     * and posts the real action 800 ms later, which gives the animation time to show before the
     * screen changes. An id not matched by any case does nothing.
     */
    @Override
    public void onClick(View view) {
        // Created on the thread running onClick, the UI thread, so the posted runnables also run
        // there and may touch views and start activities.
        Handler handler = new Handler();
        switch (view.getId())
        {
            case R.id.ic_photoframes:
                Animation animAlpha = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_alpha);
                view.startAnimation(animAlpha);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // Finishing the host removes it from the back stack, so back from the
                            // new screen does not return here. finish only schedules the close, so
                            // getActivity still returns the host for the calls below.
                            getActivity().finish();
                            // Each frame case writes its own name pair before starting its screen.
                            // The gallery case writes none, so whatever pair was stored last
                            // stays.
                            appPrefs.setPipName("AlroTor");
                            appPrefs.setFrameName("Picks Art");
                            Intent intent = new Intent(getActivity(), PhotoframePreviewActivity.class);
                            startActivity(intent);
                            // Must follow startActivity to replace the default transition with
                            // right_in for the new screen and left_out for this one.
                            getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        } catch (Exception e) {
                            // If the fragment was detached before the delay ended, getActivity
                            // returns null and the resulting exception is only printed, so no
                            // screen opens.
                            e.printStackTrace();
                        }

                    }
                }, 800);
                break;
            case R.id.img_lightframe:
                // animAlpha was declared in the first case; Java keeps it in scope for the later
                // cases but not assigned, so each case loads it again.
                animAlpha = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_alpha);
                view.startAnimation(animAlpha);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            getActivity().finish();
                            appPrefs.setPipName("PhotoArt");
                            appPrefs.setFrameName("Photo Art");
                            Intent intent = new Intent(getActivity(), LigthframePreviewActivity.class);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 800);
                break;
            case R.id.img_magicframe:
                animAlpha = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_alpha);
                view.startAnimation(animAlpha);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            getActivity().finish();
                            appPrefs.setPipName("Creative");
                            appPrefs.setFrameName("Creative");
                            Intent intent = new Intent(getActivity(), MagicFramePreviewActivity.class);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 800);
                break;

            case R.id.img_mywork:
                animAlpha = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_alpha);
                view.startAnimation(animAlpha);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            getActivity().finish();
                            // Opens the gallery without touching AppPrefs.
                            Intent intent = new Intent(getActivity(), GalleryView.class);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 800);
                break;

            case R.id.img_ppicksart:
                animAlpha = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_alpha);
                view.startAnimation(animAlpha);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            getActivity().finish();
                            appPrefs.setPipName("PicMaker");
                            appPrefs.setFrameName("Pic Maker");
                            Intent intent = new Intent(getActivity(), typoPreviewActivity.class);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 800);
                break;

            case R.id.imh_artwiz:
                animAlpha = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_alpha);
                view.startAnimation(animAlpha);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            // Unlike the other cases, this one does not finish the host, so the
                            // user comes back here from the store page. With no app to handle the
                            // market scheme, startActivity throws ActivityNotFoundException, which
                            // the catch prints.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.newversion.photoart2018"));
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 800);
                break;

        }
    }
}
