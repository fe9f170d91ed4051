package com.jalvofen.logomaker.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.adapter.ViewPagerAdapter;

import java.util.ArrayList;

/**
 * Supplies the asset typefaces and display names for the font picker, and sets up a ViewPager with
 * a TabLayout whose tab titles use one shared typeface.
 */
public class Font {


    private View customTabView;
    private ImageView imageView;
    private Context context;
    private ArrayList<Typeface> typefaceArrayList;
    /**
     * The context is kept so later calls can read the app's assets.
     */
    public Font(Context context) {
        this.context=context;
        // With a null root, the layout's root layout params are not applied; the view is not
        // attached anywhere in this class.
        customTabView=View.inflate(context,R.layout.custom_tab,null);
    }

    /**
     * Every call builds a new list, replaces the one in the field, and reads all seventy font
     * files from assets again. Callers that need it repeatedly should keep the returned list
     * rather than call this again.
     */
    public ArrayList<Typeface> setTypeFace(){
        typefaceArrayList = new ArrayList<>();
        // createFromAsset throws at runtime if the named file is missing from assets, so one
        // renamed or deleted file makes the whole method fail. File names here must match the
        // asset names exactly, including their case and extension.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "BaarAntroposDisplay.ttf");
        Typeface typeface1= Typeface.createFromAsset(context.getAssets(), "Helvetica.ttf");
        Typeface typeface2= Typeface.createFromAsset(context.getAssets(), "AnnaRegular.ttf");
        Typeface typeface3= Typeface.createFromAsset(context.getAssets(), "Big_Sky_Regular_ttnorm.ttf");
        Typeface typeface4= Typeface.createFromAsset(context.getAssets(), "GoodEnoughRegular.ttf");
        Typeface typeface5= Typeface.createFromAsset(context.getAssets(), "ZipperbluesOutline.ttf");
        Typeface typeface6= Typeface.createFromAsset(context.getAssets(), "BankGothicLight.ttf");
        Typeface typeface7= Typeface.createFromAsset(context.getAssets(), "perpetua.ttf");
        Typeface typeface8= Typeface.createFromAsset(context.getAssets(), "Old_engl.ttf");
        Typeface typeface9= Typeface.createFromAsset(context.getAssets(), "MICKEY.ttf");
        Typeface typeface10=Typeface.createFromAsset(context.getAssets(), "lucidasansunicode.ttf");
        Typeface typeface11=Typeface.createFromAsset(context.getAssets(), "Liquidism.ttf");
        Typeface typeface12=Typeface.createFromAsset(context.getAssets(), "Dodgv2.ttf");
        Typeface typeface13=Typeface.createFromAsset(context.getAssets(), "HelveticaNeueLight.ttf");
        Typeface typeface14=Typeface.createFromAsset(context.getAssets(), "DataControl.ttf");
        Typeface typeface15=Typeface.createFromAsset(context.getAssets(), "bitstreamcyberbase.ttf");
        Typeface typeface16=Typeface.createFromAsset(context.getAssets(), "Cavalier.ttf");
        Typeface typeface17=Typeface.createFromAsset(context.getAssets(), "Balloon.ttf");
        Typeface typeface18=Typeface.createFromAsset(context.getAssets(), "bastard.ttf");
        Typeface typeface19=Typeface.createFromAsset(context.getAssets(), "atomb.ttf");
        Typeface typeface20=Typeface.createFromAsset(context.getAssets(), "ALLUF___.ttf");
        Typeface typeface21=Typeface.createFromAsset(context.getAssets(), "akaPotsley.ttf");
        Typeface typeface22=Typeface.createFromAsset(context.getAssets(), "AirplanesintheNightSky.ttf");
        Typeface typeface23=Typeface.createFromAsset(context.getAssets(), "a_d_mono.ttf");
        Typeface typeface24=Typeface.createFromAsset(context.getAssets(), "AustieBostBlueberryMuffins.ttf");
        Typeface typeface25=Typeface.createFromAsset(context.getAssets(), "ABADD___.ttf");
        Typeface typeface26=Typeface.createFromAsset(context.getAssets(), "PoloBrush.ttf");
        Typeface typeface27=Typeface.createFromAsset(context.getAssets(), "AeroviasBrasilNF.ttf");
        Typeface typeface28=Typeface.createFromAsset(context.getAssets(), "AgentOrange.ttf");
        Typeface typeface29=Typeface.createFromAsset(context.getAssets(), "ALFABET_.ttf");
        Typeface typeface30=Typeface.createFromAsset(context.getAssets(), "AnnabelScript.ttf");
        Typeface typeface31=Typeface.createFromAsset(context.getAssets(), "bakrsgnt.ttf");
        Typeface typeface32=Typeface.createFromAsset(context.getAssets(), "BLESD___.ttf");
        Typeface typeface33=Typeface.createFromAsset(context.getAssets(), "Bringthanoize.ttf");
        Typeface typeface34=Typeface.createFromAsset(context.getAssets(), "cajunboogie.ttf");
        Typeface typeface35=Typeface.createFromAsset(context.getAssets(), "Chipperb.ttf");
        Typeface typeface36=Typeface.createFromAsset(context.getAssets(), "CrashLandingBB.ttf");
        Typeface typeface37=Typeface.createFromAsset(context.getAssets(), "HangingByaThread.ttf");
        Typeface typeface38=Typeface.createFromAsset(context.getAssets(), "Hardkaze.ttf");
        Typeface typeface39=Typeface.createFromAsset(context.getAssets(), "HoneyScriptSemiBold.ttf");
        Typeface typeface40=Typeface.createFromAsset(context.getAssets(), "JungleFeverNF.ttf");
        Typeface typeface41=Typeface.createFromAsset(context.getAssets(), "Klarissa.ttf");
        Typeface typeface42=Typeface.createFromAsset(context.getAssets(), "LittleLordFontleroyNF.ttf");
        Typeface typeface43=Typeface.createFromAsset(context.getAssets(), "applesymbols.ttf");
        Typeface typeface44=Typeface.createFromAsset(context.getAssets(), "MyriadProRegular.otf");
        Typeface typeface45=Typeface.createFromAsset(context.getAssets(), "MyriadProLight.otf");
        Typeface typeface46=Typeface.createFromAsset(context.getAssets(), "MyriadProBold.OTF");
        Typeface typeface47=Typeface.createFromAsset(context.getAssets(), "Olivertuelesfourmis.ttf");
        Typeface typeface48=Typeface.createFromAsset(context.getAssets(), "RAPSCALL.TTF");
        Typeface typeface49=Typeface.createFromAsset(context.getAssets(), "VANILLA.TTF");
        Typeface typeface50=Typeface.createFromAsset(context.getAssets(), "vinque.ttf");
        Typeface typeface51=Typeface.createFromAsset(context.getAssets(), "WEDDI___.otf");
        Typeface typeface52=Typeface.createFromAsset(context.getAssets(), "ALWAYSINMYHEART.TTF");
        Typeface typeface53=Typeface.createFromAsset(context.getAssets(), "anita_semi_square.ttf");
        Typeface typeface54=Typeface.createFromAsset(context.getAssets(), "FORTUNECITY.TTF");
        Typeface typeface55=Typeface.createFromAsset(context.getAssets(), "conthraxsb.ttf");
        Typeface typeface56=Typeface.createFromAsset(context.getAssets(), "cuyabrabold.otf");
        Typeface typeface57=Typeface.createFromAsset(context.getAssets(), "ASpaceHeavy.otf");
        Typeface typeface58=Typeface.createFromAsset(context.getAssets(), "AndroidInsomnia.ttf");
        Typeface typeface59=Typeface.createFromAsset(context.getAssets(), "ArmataRegular.ttf");
        Typeface typeface60=Typeface.createFromAsset(context.getAssets(), "BaumansRegular.ttf");
        Typeface typeface61=Typeface.createFromAsset(context.getAssets(), "CuppaJoe.ttf");
        Typeface typeface62=Typeface.createFromAsset(context.getAssets(), "cuyabrabold.otf");
        Typeface typeface63=Typeface.createFromAsset(context.getAssets(), "cuyabraoblique.otf");
        Typeface typeface64=Typeface.createFromAsset(context.getAssets(), "cuyabra.otf");
        Typeface typeface65=Typeface.createFromAsset(context.getAssets(), "IcelandRegular.ttf");
        Typeface typeface66=Typeface.createFromAsset(context.getAssets(), "KenneyNarrow.ttf");
        Typeface typeface67=Typeface.createFromAsset(context.getAssets(), "KenneySpace.ttf");
        Typeface typeface68=Typeface.createFromAsset(context.getAssets(), "KenneySquare.ttf");
        Typeface typeface69=Typeface.createFromAsset(context.getAssets(), "Michroma.ttf");
        // The add order sets each face's index, and that index must match the label at the same
        // position in fonts. The last face added is index 69, which pairs with "Michroma". A new
        // font must go in at the same position in both lists, or every later label will name the
        // wrong face.
        typefaceArrayList.add(typeface);
        typefaceArrayList.add(typeface1);
        typefaceArrayList.add(typeface2);
        typefaceArrayList.add(typeface3);
        typefaceArrayList.add(typeface4);
        typefaceArrayList.add(typeface5);
        typefaceArrayList.add(typeface6);
        typefaceArrayList.add(typeface7);
        typefaceArrayList.add(typeface8);
        typefaceArrayList.add(typeface9);
        typefaceArrayList.add(typeface10);
        typefaceArrayList.add(typeface11);
        typefaceArrayList.add(typeface12);
        typefaceArrayList.add(typeface13);
        typefaceArrayList.add(typeface14);
        typefaceArrayList.add(typeface15);
        typefaceArrayList.add(typeface16);
        typefaceArrayList.add(typeface17);
        typefaceArrayList.add(typeface18);
        typefaceArrayList.add(typeface19);
        typefaceArrayList.add(typeface20);
        typefaceArrayList.add(typeface21);
        typefaceArrayList.add(typeface22);
        typefaceArrayList.add(typeface23);
        typefaceArrayList.add(typeface24);
        typefaceArrayList.add(typeface25);
        typefaceArrayList.add(typeface26);
        typefaceArrayList.add(typeface27);
        typefaceArrayList.add(typeface28);
        typefaceArrayList.add(typeface29);
        typefaceArrayList.add(typeface30);
        typefaceArrayList.add(typeface31);
        typefaceArrayList.add(typeface32);
        typefaceArrayList.add(typeface33);
        typefaceArrayList.add(typeface34);
        typefaceArrayList.add(typeface35);
        typefaceArrayList.add(typeface36);
        typefaceArrayList.add(typeface37);
        typefaceArrayList.add(typeface38);
        typefaceArrayList.add(typeface39);
        typefaceArrayList.add(typeface40);
        typefaceArrayList.add(typeface41);
        typefaceArrayList.add(typeface42);
        typefaceArrayList.add(typeface43);
        typefaceArrayList.add(typeface44);
        typefaceArrayList.add(typeface45);
        typefaceArrayList.add(typeface46);
        typefaceArrayList.add(typeface47);
        typefaceArrayList.add(typeface48);
        typefaceArrayList.add(typeface49);
        typefaceArrayList.add(typeface50);
        typefaceArrayList.add(typeface51);
        typefaceArrayList.add(typeface52);
        typefaceArrayList.add(typeface53);
        typefaceArrayList.add(typeface54);
        typefaceArrayList.add(typeface55);
        typefaceArrayList.add(typeface56);
        typefaceArrayList.add(typeface57);
        typefaceArrayList.add(typeface58);
        typefaceArrayList.add(typeface59);
        typefaceArrayList.add(typeface60);
        typefaceArrayList.add(typeface61);
        typefaceArrayList.add(typeface62);
        typefaceArrayList.add(typeface63);
        typefaceArrayList.add(typeface64);
        typefaceArrayList.add(typeface65);
        typefaceArrayList.add(typeface66);
        typefaceArrayList.add(typeface67);
        typefaceArrayList.add(typeface68);
        typefaceArrayList.add(typeface69);
        // The list holds seventy entries, the same count as fonts.
        return typefaceArrayList;
    }

    /**
     * These are the display names, kept parallel to the list from setTypeFace: fonts[i] names the
     * face at index i. An embedded \n splits a label over several lines where it is shown. The
     * field is public, static and not final, so any caller can replace or change the array.
     */
    public static String[] fonts = new String[]{"Baar\nAntropos\nDisplay", "Helvetica",
            "Anna Regular", "Big Regular", "Good Regular",
            "Zipper\nBlues\nOutline", "Bank\nGothic\nLight", "Perpetua",
            "Old English", "Mickey", "Lucidasansunicode",
            "Liquidism", "Dodger", "HelveticaNeueLight.ttf",
            "Data Control", "Bit Stream\nCyberbase", "Cavalier", "Balloon", "Bastard", "Atomic Bomb", "ALLUMUSE FURI",
            "AkaPotsley", "airplanes in\nthe Night\nSky", "A D MONO",
            "Austie\nBost\nBlueberry\nMuffins", "ABADDON DEMO", "Polo Brush",
            "Aerovias Brasil NF", "AGENT ORANGE", "ALFABETEX", "Annabel Script",
            "Baker signet BT", "Blessed Day", "Bring tha noize",
            "cajun boogie", "CHIPPER FIELD\nAND BA..", "Crash\nLanding BB",
            "Hanging\nBya\nThread", "Hardkaze", "Honey\nScript SemiBold",
            "JUNGLE FEVER NF", "Klarissa", "Little Lord Font leroy NF",
            "Apple Symbols", "MyriadPro-Regular", "MyriadPro-Light",
            "MyriadPro", "Oliver tue\nles fourmis", "Rapscallion",
            "VANILLA WHALE", "Vinque", "Wedding flybessies", "ALWAYS IN\nMY HEART",
            "Anita Semi Square", "FORTUNECITY", "Conthrax Sb",
            "Cuyabra-Bold", "SPACE HEAVY", "Android Insomnia",
            "Armata Regular", "Baumans Regular", "CUPPA JOE",
            "Cuyabra Bold", "Cuyabra Oblique", "Cuyabra Regular",
            "Iceland Regular", "Kenney Narrow", "Kenney Space",
            "KENNEY SQUARE", "Michroma"};

    /**
     * Binds the pager to its adapter, builds one tab per page, then restyles the tab titles.
     */
    public void addingFragmentInViewPager(ViewPagerAdapter viewPagerAdapter, ViewPager viewPager, TabLayout tabs) {
        // The adapter must be set first, because setupWithViewPager creates tabs from the
        // adapter's pages and titles. Without an adapter no tabs are created, and the restyling
        // below finds nothing.
        viewPager.setAdapter(viewPagerAdapter);
        tabs.setupWithViewPager(viewPager);
        // This must run after setupWithViewPager so the tab views already exist. Tabs added later
        // are not restyled.
        changeTabsFont(tabs);
    }

    /**
     * Sets the typeface on each tab's title TextView by walking the TabLayout's child views.
     */
    private void changeTabsFont(TabLayout tabs) {

        // The TabLayout's first child is the tab strip; each tab view holds its title TextView.
        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        // The casts here and below assume the strip and each tab view are ViewGroups. If that
        // layout changes, a ClassCastException is thrown.
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            // Only the tab view's direct children are checked, so a TextView nested deeper keeps
            // its default typeface.
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                // Non-text children, such as a tab icon, are skipped.
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Constants.semiSquareTypeface(context));
                }
            }
        }
    }


}
