/*
 * Gathers the app's shared helpers: getters and setters over one private SharedPreferences file
 * named MyPrefs, date and time strings, a network check with an offline Snackbar, an MD5 hex
 * digest, and intents that open the Play Store, an email client or a share target. The preference
 * methods are instance methods because the constructor opens the preferences, while the static
 * helpers take a Context instead. web_update fetches the Play Store page in the background and
 * compares versions with value(). On the main thread it then shows an update dialog whose confirm
 * button reuses ratingGooglePlay.
 */
package cyvolia.studio.baocongan.Utilities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cyvolia.studio.baocongan.Model.RssFeedItem;
import cyvolia.studio.baocongan.R;
import cyvolia.studio.baocongan.Widget.TextViewCustom;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

public class Utilities {
    /**
     * Preference key names; each constant's string equals its name, and the matching getters and
     * setters read and write under these keys.
     */
    public static String CLICK_ADMOB_FULL_ITEM_MAIN = "CLICK_ADMOB_FULL_ITEM_MAIN";
    public static String CLICK_ADMOB_FULL_ITEM_DEATAIL_VIDEO = "CLICK_ADMOB_FULL_ITEM_DEATAIL_VIDEO";
    public static String CLICK_ADMOB_FULL_ITEM_DEATAIL_CATE = "CLICK_ADMOB_FULL_ITEM_DEATAIL_CATE";

    public static String SIZE_TEXT_DETAIL_URL = "SIZE_TEXT_DETAIL_URL";
    public static String REGIME_READ = "REGIME_READ";

    public static String OBJECT_VIDEO = "OBJECT_VIDEO";

    private Context mContext;
    /**
     * Static, so all instances share one handle, which each constructor call reassigns to the same
     * MyPrefs file.
     */
    private static android.content.SharedPreferences mPrefs;

    /**
     * Last result written by web_update's onPostExecute; starts false.
     */
    boolean isUpDate = false;

    public Utilities(Context context) {
        this.mContext = context;
        this.mPrefs = this.mContext.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Serialises the whole list to one JSON string with Gson and stores it under key, replacing
     * any earlier value; apply() updates memory at once and writes to disk asynchronously.
     */
    public void saveObjectVideo(ArrayList<RssFeedItem> obj, String key) {
        android.content.SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(obj);
        prefsEditor.putString(key, json);
        prefsEditor.apply();
    }

    /**
     * Returns an empty list when key is absent or holds an empty string; otherwise Gson rebuilds
     * the list, so the stored JSON must match RssFeedItem's fields.
     */
    public ArrayList<RssFeedItem> loadObjectVideo(String key) {
        ArrayList<RssFeedItem> arrayListVideo = new ArrayList<>();
        Gson gson = new Gson();
        String json = mPrefs.getString(key, "");
        if (!json.isEmpty()) {
            // The anonymous TypeToken subclass keeps the generic element type, which a plain
            // ArrayList.class would lose to erasure, so elements come back as RssFeedItem objects
            // rather than Gson maps.
            Type type = new TypeToken<ArrayList<RssFeedItem>>() {
            }.getType();
            arrayListVideo = gson.fromJson(json, type);
        }
        return arrayListVideo;
    }

    public void setClickItemMain(int position) {
        android.content.SharedPreferences.Editor prefsEditor = mPrefs.edit();
        prefsEditor.putInt(CLICK_ADMOB_FULL_ITEM_MAIN, position);
        prefsEditor.apply();
    }

    /**
     * Defaults to 0 when nothing has been saved.
     */
    public int getClickItemMain() {
        return mPrefs.getInt(CLICK_ADMOB_FULL_ITEM_MAIN, 0);
    }

    public void setClickItemDeatailVideo(int position) {
        android.content.SharedPreferences.Editor prefsEditor = mPrefs.edit();
        prefsEditor.putInt(CLICK_ADMOB_FULL_ITEM_DEATAIL_VIDEO, position);
        prefsEditor.apply();
    }

    /**
     * Same default of 0 as getClickItemMain.
     */
    public int getClickItemDeatailVideo() {
        return mPrefs.getInt(CLICK_ADMOB_FULL_ITEM_DEATAIL_VIDEO, 0);
    }



    /**
     * Today's date in the device's default time zone, with two-digit day and month first and a
     * four-digit year, separated by hyphens.
     */
    public static String getDayCurrent() {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        return format.format(Calendar.getInstance().getTime());
    }

    /**
     * Formats the date timeBefore whole days before now as year-month-day: 0 gives today, 1 gives
     * yesterday, and a negative value gives a date in the future.
     */
    public static String getDayCurrentCateVuAn(int timeBefore) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long timeCurent = Calendar.getInstance().getTimeInMillis();
        // One day is 86,400,000 ms, which fits in an int. oneDay is a long, so oneDay * timeBefore
        // is computed in long.
        long oneDay = 1000 * 60 * 60 * 24;
        return format.format(timeCurent - (oneDay * timeBefore));
    }

    /**
     * Current local time on a 24-hour clock, with seconds.
     */
    public static String getTimeCurrent() {
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("HH:mm:ss");
        return simpleDateFormat.format(Calendar.getInstance().getTime());

    }


    /**
     * Returns false when there is no active network; otherwise reports whether that network is
     * connected right now.
     */
    public static boolean checkNetworkConnection(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        if (activeNetwork != null)
            return activeNetwork.isConnected();

        return false;
    }

    /**
     * Builds the Snackbar but does not show it; the caller must call show() and, since the
     * Snackbar is indefinite, also dismiss it.
     */
    public static Snackbar notiSnackbar(final View view, final Context context) {
        Snackbar snackbar = Snackbar
                .make(view, "Không có kết nối Internet", Snackbar.LENGTH_INDEFINITE)
                .setAction("Cài đặt", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rechecks connectivity at click time, so the system Settings screen opens
                        // only if the device is still offline.
                        if (!checkNetworkConnection(view.getContext())) {
                            Intent dialogIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                            context.startActivity(dialogIntent);
                        }

                    }
                });

        snackbar.setActionTextColor(Color.YELLOW);
        View sbView = snackbar.getView();
        // snackbar_text is the message view inside the design library's Snackbar layout;
        // recolouring it keeps the text white on the toolbar-coloured background.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        sbView.setBackgroundColor(sbView.getResources().getColor(R.color.toolbar));
        return snackbar;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of s's bytes in the platform default charset, or
     * an empty string if the MD5 algorithm is unavailable.
     */
    public static final String md5_Admod(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255, so a byte of -1 gives ff
                // instead of ffffffff; the loop then pads single digits, so 10 becomes 0a and
                // every byte adds exactly two characters.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * setPackage limits the intent to the Play Store app, so startActivity throws
     * ActivityNotFoundException when that app is absent; moreAppDev checks for it first, but this
     * method does not.
     */
    public void ratingGooglePlay(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.setPackage("com.android.vending");
        context.startActivity(goToMarket);
    }

    /**
     * Does nothing when the Play Store app is not installed.
     */
    public static void moreAppDev(Context context) {
        if (isPackageInstalled("com.android.vending", context.getPackageManager())) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Dev");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.setPackage("com.android.vending");
            context.startActivity(goToMarket);
        }
    }

    /**
     * Tests for presence: getPackageInfo throws NameNotFoundException for a package that is not
     * installed.
     */
    private static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //send Feed Back cho nhà phát triển app
    public static void sendEmailFeedback(Activity activity, String sub1, String sub2) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        String[] recipients = {"feedback@mail.example"};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "["+ activity.getResources().getString(R.string.app_name)+"] Góp ý cho phiên bản 1.1.4");
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        final PackageManager pm = activity.getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
        ResolveInfo best = null;
        // Each matching activity overwrites best, so the last match in the resolver's order wins.
        // sub2 is tested against the lowercased class name, so it only matches if written in lower
        // case. With no match the intent stays implicit and the system resolves it.
        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.endsWith(sub1) || info.activityInfo.name.toLowerCase().contains(sub2)) {
                best = info;
            }
        }

        if (best != null) {
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        }

        activity.startActivity(emailIntent);
    }

    //send Share app
    public  void openShareApp(Activity activity, String sub, String noidung,String sub1, String sub2) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, "");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, sub);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_TEXT, noidung);
        final PackageManager pm = activity.getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
        ResolveInfo best = null;
        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.endsWith(sub1) || info.activityInfo.name.toLowerCase().contains(sub2)) {
                best = info;
            }
        }

        if (best != null) {
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        }

        activity.startActivity(emailIntent);
    }

    public void setSizeTextZoom(int size) {
        android.content.SharedPreferences.Editor prefsEditor = mPrefs.edit();
        prefsEditor.putInt(SIZE_TEXT_DETAIL_URL, size);
        prefsEditor.apply();
    }

    /**
     * Falls back to the text_zoom integer resource when no size has been saved.
     */
    public int getSizeTextZoom() {
        return mPrefs.getInt(SIZE_TEXT_DETAIL_URL, mContext.getResources().getInteger(R.integer.text_zoom));
    }

    /**
     * Defaults to false until setRegimeRead stores a value.
     */
    public boolean getRegimeRead() {
        return mPrefs.getBoolean(REGIME_READ, false);
    }

    public void setRegimeRead(boolean stt) {
        android.content.SharedPreferences.Editor prefsEditor = mPrefs.edit();
        prefsEditor.putBoolean(REGIME_READ, stt);
        prefsEditor.apply();
    }

    //check xem có bản cập nhật mới không
    //Chỉ check bản mới và gọi Dialog để người dùng cập nhật, không tự cập nhật

    public boolean web_update(final Context context) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                String curVersion;
                try {
                    // lấy ra tên phiên bản hiện tại của ứng dụng
                    curVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    String newVersion = "";
                    try {
                        String urlGG = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                        org.jsoup.nodes.Document document = Jsoup.connect(urlGG)
                                .userAgent("Mozilla/5.0")
                                .timeout(100000)
                                .get();
                        if (document != null) {
                            // The selector picks the info cells of the store page, and the version
                            // is taken as the sixth space-separated word of their joined text. If
                            // the page has fewer words, split(...)[5] throws and the outer catch
                            // returns false.
                            Elements element = document.select("div[class=hAyfc] div span[class=htlgb]");
                            newVersion = element.text().split(" ")[5];
                        } else {
                            newVersion = "1.0.0";
                        }
                    } catch (IOException e) {
                        // After an IOException newVersion stays empty, value("") throws
                        // NumberFormatException, and the outer catch makes the result false.
                        e.printStackTrace();
                    }

                    // nếu phiên bản hiện tại nhỏ hơn phiên bản trên gg play thì return true
                    return value(curVersion) < value(newVersion);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                // Calling cancel(true) on a task whose background work has already finished only
                // marks it cancelled; the rest of this method still runs.
                cancel(true);

                isUpDate = aBoolean;
                Log.e("isUpDate onPostExecute", "" + isUpDate);

                //khi isUpDate == true
                if (isUpDate) {
                    //hiển thị dialog

                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // A transparent window background lets layout_update's own background show
                    // without the default dialog frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.layout_update);
                    TextViewCustom txtUpdate = dialog.findViewById(R.id.txtCapNhat);
                    TextViewCustom txtLater = dialog.findViewById(R.id.txtDeSau);
                    txtUpdate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens this app's store page through ratingGooglePlay, then closes
                            // the dialog.
                            ratingGooglePlay(dialog.getContext(), context.getPackageName());
                            dialog.dismiss();
                        }
                    });
                    txtLater.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //đóng lại
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

            }
        }.execute();
        return this.isUpDate;
    }

    /**
     * Turns a dotted version into one number by treating each part as a base-100 digit. "1.2.3"
     * gives (1*100+2)*100+3 = 10203, and "1.10" gives 110, so 1.10 ranks above 1.9 (109). A part
     * of 100 or more spills into the next position, and a non-numeric part throws
     * NumberFormatException.
     */
    public long value(String string) {
        string = string.trim();
        if (string.contains(".")) {
            final int index = string.lastIndexOf(".");
            // Recurses on everything before the last dot, so the rightmost part is the lowest
            // digit.
            return value(string.substring(0, index)) * 100 + value(string.substring(index + 1));
        } else {
            return Long.valueOf(string);
        }
    }

}
