/*
 * Home screen with a two-page ViewPager: templates at index 0 and a FragmentSave page at index 1.
 * A bottom toolbar switches pages, and the page-change listener recolors the toolbar icons and
 * labels to match. Actions that open the editor go through handleCheckPermission, which asks for
 * camera and storage access through Dexter and runs the given Excutor only when every permission
 * is granted. Public methods open the see-more dialog, the editor, the share screen, the settings
 * screen, the reward dialog and the delete dialog. The lifecycle callbacks forward to
 * LgMakerSession, and onResume hides the banner area when Common reports that reward ads are not
 * shown.
 */
package com.jalvofen.logomaker.activitys;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.jalvofen.logomaker.Helpers.ActivitySubcription;
import com.jalvofen.logomaker.Helpers.AdsBuilder.BannerHelper;
import com.jalvofen.logomaker.Helpers.AdsBuilder.IntersHelper;
import com.jalvofen.logomaker.Helpers.AdsBuilder.RewardHelper;
import com.jalvofen.logomaker.Helpers.Common;
import com.jalvofen.logomaker.Helpers.Executor;
import com.jalvofen.logomaker.Helpers.LibHelper;
import com.jalvofen.logomaker.Helpers.PreferenceApp;
import com.jalvofen.logomaker.Interface.Excutor;
import com.jalvofen.logomaker.LgMakerSession;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.adapter.SeeMorePosterListAdapter;
import com.jalvofen.logomaker.adapter.VpMainAdapter;
import com.jalvofen.logomaker.applicationMyapp;
import com.jalvofen.logomaker.create.DatabaseHandler;
import com.jalvofen.logomaker.fragment.FragmentSave;
import com.jalvofen.logomaker.fragment.FragmentTemplete;
import com.jalvofen.logomaker.main.Constants;
import com.jalvofen.logomaker.main.Prefe;
import com.jalvofen.logomaker.model.PosterThumbFull;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity  {
    /**
     * Replaced on every itemClickSeeMoreAdapter call with a fresh list holding the passed
     * thumbnails, so the see-more adapter never shares the caller's list object.
     */
    ArrayList<Object> snapDataThumb = new ArrayList<>();
    /**
     * Order matters: index 0 is the templates page and index 1 must be the FragmentSave, because
     * showDialogDelete casts mFragments.get(1) to FragmentSave.
     */
    public ArrayList<Fragment> mFragments;
    public ViewPager vpMain;
    public SeeMorePosterListAdapter seeMorePosterListAdapter;
    public Prefe prefe;
    private RecyclerView rvSubList;
    private GridLayoutManager mLayoutManager;
    /**
     * Sized to the thumbnail count and zero-filled in itemClickSeeMoreAdapter.
     */
    private int[] viewTypes;
    /**
     * Single see-more dialog created in onCreate and reused on every call; itemClickSeeMoreAdapter
     * and closeDialog both assume onCreate has already run.
     */
    Dialog dialog;
    VpMainAdapter vpMainAdapter;
    LinearLayout btnSave;
    LinearLayout btnHome;
    ImageView btnRemoveAds;
    /**
     * Private and never reassigned, so every editor launch from openPosterActivity sends
     * sizeposition 0.
     */
    private int selectedPosition = 0;
    ImageView imgDesign;
    ImageView imgTemplete;
    TextView txtDesign;
    TextView txtTemplete;
    public HomeActivity() {
        // Overwritten again by setVpMain during onCreate.
        this.mFragments = new ArrayList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects a window feature request once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.custom_layout_home);
        this.prefe = new Prefe(this);
        LibHelper.instance().initLib(this);
        BannerHelper.instance().show(this, findViewById(R.id.banner));

        // These views must be found before setVpMain, since its page listener writes to the icons
        // and labels.
        this.txtDesign = this.findViewById(R.id.txtDesign);
        this.txtTemplete = this.findViewById(R.id.txttemplete);
        this.imgDesign = this.findViewById(R.id.img_design);
        this.imgTemplete = this.findViewById(R.id.img_templete);
        this.vpMain = this.findViewById(R.id.vp_main);
        this.btnHome = this.findViewById(R.id.btnHome);
        this.btnSave = this.findViewById(R.id.btnSave);
        this.setVpMain();
        // The buttons only change the page; onPageSelected then updates the toolbar's look.
        this.btnHome.setOnClickListener(v -> vpMain.setCurrentItem(0));
        this.btnSave.setOnClickListener(v -> {
            vpMain.setCurrentItem(1);

        });
        this.findViewById(R.id.btnCreate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BackgroundActivity opens only when camera, read-storage and write-storage
                // permissions are all granted; on any denial the tap does nothing.
                handleCheckPermission(new Excutor() {
                    @Override
                    public void excute() {
                        IntersHelper.getInstance().startActivityLib(HomeActivity.this, new Intent(HomeActivity.this, BackgroundActivity.class));

                    }
                });
            }
        });
        // Must exist before any call to itemClickSeeMoreAdapter or closeDialog, which use it
        // without a null check.
        this.dialog = new Dialog(this, R.style.DialogTheme);
        // A dot-prefixed folder path under the public DCIM directory; constructing a File object
        // does not create the folder on disk, it only builds the path stored in preferences.
        File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/.Logo Maker Stickers/category1");
        prefe.putString(Constants.Path, direct.getPath());
        // An empty callback, so this asks for the permissions at startup and does nothing more
        // once they are granted.
        handleCheckPermission(new Excutor() {
            @Override
            public void excute() {

            }
        });
        // Assigned here in onCreate, before onResume reads it.
        btnRemoveAds = findViewById(R.id.btnRemoveAds);
        btnRemoveAds.setOnClickListener(v -> {
            showDialogReward();
        });
        findViewById(R.id.btnSettings).setOnClickListener(v -> {
            IntersHelper.getInstance().startActivityLib(this,new Intent(this,activitySettings.class));
        });

    }
    @Override
    public void onPause() {
        super.onPause();
        // The session calls follow the lifecycle: pause runs after super.onPause, and destroy runs
        // before super.onDestroy.
        LgMakerSession.pause();
    }

    @Override
    public void onDestroy() {
        LgMakerSession.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        LgMakerSession.resume();
        // When reward ads are off, the banner views are removed and the container and remove-ads
        // button are hidden; nothing in this class makes them visible again.
        if(!Common.getInstance().isShowRewardAds()){
            ((LinearLayout)findViewById(R.id.rootbanner)).removeAllViews();
            findViewById(R.id.rootbanner).setVisibility(View.GONE);
            btnRemoveAds.setVisibility(View.GONE);
        }
    }

    public void setVpMain() {
        // Replaces the list built in the constructor; the adapter receives this new list.
        this.mFragments = new ArrayList();
        this.mFragments.add(FragmentTemplete.getInstance());
        this.mFragments.add(FragmentSave.getInstance());
        this.vpMainAdapter = new VpMainAdapter(this.getSupportFragmentManager(), this.mFragments);
        this.vpMain.setAdapter(this.vpMainAdapter);
        this.vpMain.addOnPageChangeListener(new OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }

            // Position 0 marks templates active; any other position, and only index 1 exists,
            // marks the design page active.
            public void onPageSelected(int position) {
                if (position == 0) {
                    imgTemplete.setImageDrawable(getDrawable(R.drawable.toolbars_template_active));
                    imgDesign.setImageDrawable(getDrawable(R.drawable.toolbars_my_design_disabled));
                    txtTemplete.setTextColor(getResources().getColor(R.color.texttoolbarselect));
                    txtDesign.setTextColor(getResources().getColor(R.color.texttoolbarunselect));
                } else {
                    txtTemplete.setTextColor(getResources().getColor(R.color.texttoolbarunselect));
                    txtDesign.setTextColor(getResources().getColor(R.color.texttoolbarselect));
                    imgTemplete.setImageDrawable(getDrawable(R.drawable.toolbars_template_disabled));
                    imgDesign.setImageDrawable(getDrawable(R.drawable.toolbars_my_design_active));
                }
            }
        });
        this.vpMain.setCurrentItem(0);
        // With two pages, a limit of 2 keeps both fragments alive, so switching pages does not
        // rebuild either one.
        this.vpMain.setOffscreenPageLimit(2);
    }

    /**
     * Fills the shared dialog with a two-column grid of the given thumbnails. For example, 5
     * thumbnails give a viewTypes array of five zeros and three grid rows. The adapter receives
     * catId, ratio and this activity.
     */
    public void itemClickSeeMoreAdapter(final ArrayList<PosterThumbFull> mAppList, int catId, String title, String ratio) {
        this.dialog.setContentView(R.layout.dialog_see_more);
        this.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        final TextView tvCatName = this.dialog.findViewById(R.id.tv_cat_name);
        final ImageView btnBackImg = this.dialog.findViewById(R.id.btnBack);
        TextView tvBack = this.dialog.findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                HomeActivity.this.dialog.dismiss();
            }
        });
        btnBackImg.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                HomeActivity.this.dialog.dismiss();
            }
        });
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // throwing.
        tvCatName.setText("" + title);
        this.rvSubList = this.dialog.findViewById(R.id.rv_sub_list);
        this.mLayoutManager = new GridLayoutManager(this, 2);
        this.snapDataThumb = new ArrayList();
        this.snapDataThumb.addAll(mAppList);
        this.viewTypes = new int[this.snapDataThumb.size()];

        for (int i = 0; i < this.snapDataThumb.size(); ++i) {
            this.viewTypes[i] = 0;
        }

        this.rvSubList.setLayoutManager(this.mLayoutManager);
        // The adapter is attached and the dialog shown only when both the list and the grid view
        // are non-null.
        if (this.snapDataThumb != null && this.rvSubList != null) {
            this.seeMorePosterListAdapter = new SeeMorePosterListAdapter(catId, this.snapDataThumb, ratio, this);
            this.rvSubList.setAdapter(this.seeMorePosterListAdapter);
            this.dialog.show();
        }

    }

    public void openPosterActivity(int pos_id, int cat_id) {
        // The editor opens only after all permissions are granted, using request code 1124 through
        // IntersHelper. It sends the template kind "MY_TEMP" with loadUserFrame false.
        handleCheckPermission(new Excutor() {
            @Override
            public void excute() {
                Intent i = new Intent(HomeActivity.this, LogoActivity.class);
                i.putExtra("pos_id", pos_id);
                i.putExtra("cat_id", cat_id);
                i.putExtra("loadUserFrame", false);
                i.putExtra("sizeposition", selectedPosition);
                i.putExtra("Temp_Type", "MY_TEMP");
                IntersHelper.getInstance().startActivityForResultLib(HomeActivity.this,i,1124);
            }
        });
    }

    public void closeDialog() {
        this.dialog.dismiss();
    }

    /**
     * Requests camera, read-storage and write-storage access. onSameThread makes Dexter deliver
     * the listener callbacks on the calling thread, and excutor runs only if every permission is
     * granted.
     */
    public void handleCheckPermission(Excutor excutor) {
        Dexter.withActivity(this).withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            excutor.excute();
                        }
                        // The result is discarded, so a permanent denial is handled like any other
                        // denial: the callback simply does not run.
                        report.isAnyPermissionPermanentlyDenied();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Skips any rationale UI and goes straight on to the system permission
                        // prompt.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    /**
     * Unlike openPosterActivity, this opens the editor with no permission check, with cat_id fixed
     * at 0, template kind "USER" and no request code.
     */
    public void clickUserPoster(int pos_id, int currentPostion) {
        Intent i = new Intent(HomeActivity.this, LogoActivity.class);
        i.putExtra("pos_id", pos_id);
        i.putExtra("cat_id", 0);
        i.putExtra("loadUserFrame", false);
        i.putExtra("Temp_Type", "USER");
        i.putExtra("position", currentPostion);
        IntersHelper.getInstance().startActivityLib(HomeActivity.this,i);
    }

    public void cickItemFinalLogo(String pathImage) {
        Intent i = new Intent(HomeActivity.this, ShareImageActivity.class);
        i.putExtra("uri", pathImage);
        i.putExtra("way", "Poster");
        // The app-wide isHome flag is set to true before the share screen starts.
        applicationMyapp.getInstance().isHome = true;
        IntersHelper.getInstance().startActivityLib(HomeActivity.this,i);
    }

    public void handleSubCription() {
        // Started directly with startActivity, not through IntersHelper like the other screens.
        Intent i = new Intent(this, ActivitySubcription.class);
        startActivity(i);
    }

    public void showDialogReward() {
        // A local dialog that hides the field of the same name. It cannot be cancelled, so only OK
        // closes it.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_reward);
        View btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The first callback records the reward-ads time in PreferenceApp; the second
                // callback is empty.
                RewardHelper.getInstance().showCallBack(HomeActivity.this, new Executor() {
                    @Override
                    public void execute() {
                        PreferenceApp.getInstance().saveTimeShowRewardAds();
                    }
                }, new Executor() {
                    @Override
                    public void execute() {

                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * When isDesign is true, the database record with id templateId is deleted. Otherwise the file at path
     * is deleted. Either way, the saved page is reset and the dialog closed, even if the deletion
     * failed.
     */
    public void showDialogDelete(boolean isDesign, int templateId, String path) {
        // A local dialog that hides the shared field; unlike the reward dialog, it can be
        // cancelled with back or an outside tap.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_delete_item_new);
        View btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDesign) {
                    File file = new File(path);
                    if (file.delete()) {
                        Toast.makeText(HomeActivity.this, "Delete successfull!", Toast.LENGTH_SHORT).show();
                    } else Toast.makeText(HomeActivity.this, "Delete erro!", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // Any exception from opening, deleting or closing is printed and
                        // swallowed, so the page reset below still runs.
                        DatabaseHandler db_handler = DatabaseHandler.getDbHandler(getApplicationContext());
                        db_handler.deleteTemplateInfo(templateId);
                        if (db_handler != null) {
                            db_handler.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ((FragmentSave) mFragments.get(1)).handleResetData();
                dialog.dismiss();
            }
        });
        View btnClose = dialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
