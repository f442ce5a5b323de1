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

import com.alrotor.photoeditor.R;

public class ImagetwoFragment extends Fragment implements View.OnClickListener
{
    /**
     * Bound in findcontrols. The field names do not decide which link a tile opens; only the id
     * matched in onClick does.
     */
    ImageView ic_photoframes, img_photolab, ic_creative, img_photoframe1000, img_photoframeproversion, ic_alrotor;

    public ImagetwoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_image_two, container, false);

        findcontrols(rootView);
        return rootView;
    }

    /**
     * Every id looked up here must exist in fragment_image_two; a missing one makes findViewById
     * return null, and the matching setOnClickListener call below then throws.
     */
    private void findcontrols(View rootView)
    {
        ic_photoframes = rootView.findViewById(R.id.ic_photoframes);
        img_photolab = rootView.findViewById(R.id.img_photolab);
        ic_creative = rootView.findViewById(R.id.ic_creative);
        img_photoframe1000= rootView.findViewById(R.id.img_photoframe1000);
        img_photoframeproversion = rootView.findViewById(R.id.img_photoframeproversion);
        ic_alrotor = rootView.findViewById(R.id.ic_alrotor);

        ic_photoframes.setOnClickListener(this);
        img_photolab.setOnClickListener(this);
        ic_creative.setOnClickListener(this);
        img_photoframe1000.setOnClickListener(this);
        img_photoframeproversion.setOnClickListener(this);
        ic_alrotor.setOnClickListener(this);

    }

    /**
     * The id switch is the only mapping from tile to link. To change or add a link, edit or add a
     * case with its own id, animation and delayed intent.
     */
    @Override
    public void onClick(View view) {

        // Created on the UI thread that runs onClick, so the delayed runnables run there too and
        // may start activities.
        Handler handler = new Handler();

        switch (view.getId())
        {
            case R.id.ic_creative:
                Animation animAlpha = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_alpha);
                view.startAnimation(animAlpha);
                // The 800 ms delay lets the alpha animation show before the store opens; the
                // intent is built only when the runnable runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.picmaker.photoeditor"));
                            startActivity(intent);

                        } catch (Exception e) {
                            // Also covers a fragment detached during the delay, where
                            // startActivity throws because no host activity is attached.
                            e.printStackTrace();
                        }

                    }
                }, 800);
                break;
            case R.id.ic_photoframes:
                // animAlpha is in scope here because it was declared in the first case, but it is
                // not assigned, so each case loads the animation again.
                animAlpha = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_alpha);
                view.startAnimation(animAlpha);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.photoart.magicalframes"));
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 800);
                break;
            case R.id.ic_alrotor:
                animAlpha = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_alpha);
                view.startAnimation(animAlpha);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.hdphotoframe.photoeditor"));
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 800);
                break;

            case R.id.img_photoframe1000:
                animAlpha = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_alpha);
                view.startAnimation(animAlpha);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.photoframe.proversion"));
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 800);
                break;

            case R.id.img_photoframeproversion:
                animAlpha = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_alpha);
                view.startAnimation(animAlpha);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.shimmerphotoframes.photoeditor"));
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 800);
                break;

            // Case order does not matter since ids are compared by value; a view id with no case
            // here gets no animation and no link.
            case R.id.img_photolab:
                animAlpha = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_alpha);
                view.startAnimation(animAlpha);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.photoartstudio.photoeditor"));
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
