/*
 * Runs the splash screen that prepares the app's local photo-effect catalogue before opening the
 * home screen. On launch it resets shared app lists, starts a settings service, records installed
 * non-system apps and checks connectivity. If the catalogue table is empty, it posts the package
 * name to a backend, runs a key-generation task and then fetches the catalogue JSON. A chain of
 * background tasks then writes one category at a time into SQLite and finally opens MainActivity.
 * If the table already has rows, it starts a download service and goes straight home; when offline
 * or the fetch fails, a warning dialog leads home instead.
 */
package com.alrotor.photoeditor.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.alrotor.photoeditor.R;
import com.alrotor.photoeditor.Utils.AppPrefs;
import com.alrotor.photoeditor.Utils.BASEKey;
import com.alrotor.photoeditor.Utils.CommonUtilities;
import com.alrotor.photoeditor.Utils.ConnectionDetector;
import com.alrotor.photoeditor.Utils.DHKeyAgreement;
import com.alrotor.photoeditor.adapter.DatabaseAdapter;
import com.alrotor.photoeditor.exit.services.Common;
import com.alrotor.photoeditor.exit.services.SettingService;
import com.alrotor.photoeditor.services.DownloadService;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash activity whose fields are shared between the Volley callbacks and the chained AsyncTasks,
 * so the order in which those callbacks run decides which fields are filled when they are read.
 */
public class Splash extends Activity {
    public static String name = "", email = "";
    ConnectionDetector cd;
    AsyncTask<Void, Void, Void> mRegisterTask;
    JSONObject responseAppData;
    AppPrefs objPref;
    /**
     * Reassigned by every DecodeLatestData run and closed in its finally block; this works because
     * the chain starts each task only after the previous one has finished.
     */
    SQLiteDatabase myDatabase;
    DatabaseAdapter objDb;
    String AppDataSuccess;
    private RequestQueue mVolleyQueue;
    /**
     * One tag is set on both the registration request and the catalogue request.
     */
    private static final String TAG_REQUEST = "MY_TAG";
    JsonObjectRequest jsonObjRequest;
    String TodayTrandingSuccess;
    /**
     * Filled together by getData's response listener and then read one by one in
     * DecodeLatestData.onPostExecute, so all six must be set before the first import task
     * finishes.
     */
    JSONArray jsonArrayphotoframes, jsonlightframe, jsonArraybokeh, jsonmagicframe, jsontypo, jsonstickerdata, jsonABCdata;
    /**
     * Built by getDataSetDown and read later by that request's getBody override, when Volley sends
     * the request.
     */
    String requestBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        objPref = new AppPrefs(this);
        cd = new ConnectionDetector(this);
        mVolleyQueue = Volley.newRequestQueue(this);
        objDb = new DatabaseAdapter(this);
        // Runs in the background and nothing waits for it, so it may finish before or after the
        // catalogue work below.
        new BASE_AGREEMENT_CIPHER().execute();

        try {
            // The shared lists are replaced with empty ones on every launch, and any exception
            // here is ignored.
            Common.allAppsArrayList = new ArrayList<>();
            Common.withBannersArrayList = new ArrayList<>();
            Common.withoutBannersArrayList = new ArrayList<>();
            Common.commonAllAppsArrayList = new ArrayList<>();
        } catch (Exception e) {

        }

        // Started whether or not the device is online.
        startService(new Intent(this, SettingService.class));

        // Rebuilds the static installed-app list before any network work starts.
        getInstalledApps();
        try {
            // Online, loadCatalogue picks between importing and going home. Offline, the warning
            // dialog is shown and its Continue button opens home.
            if (cd.isConnectingToInternet()) {
                ProgressDialog();
                loadCatalogue();
                Log.e("Service", "Started from splash");
            } else {
                alertDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Walks every installed package from the package manager and keeps those without the system
     * flag, storing them in CommonUtilities.ArrayListPackageName and also returning that list.
     */
    private List<String> getInstalledApps() {

        // A fresh list on each call, so calling it again does not add duplicate entries to the old
        // list.
        CommonUtilities.ArrayListPackageName = new ArrayList<>();
        List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);
            if (!isSystemPackage(p)) {
                Log.e("Pachage Name : ", p.toString());
                // The stored string is PackageInfo.toString(), not the bare package name.
                CommonUtilities.ArrayListPackageName.add(p.toString());
            }

        }

        return CommonUtilities.ArrayListPackageName;
    }

    /**
     * Masks the application flags with FLAG_SYSTEM; a nonzero result, meaning the bit is set,
     * marks the package as a system package.
     */
    private boolean isSystemPackage(PackageInfo pkgInfo) {
        return ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);

    }

    /**
     * The row count decides the path. For example, a size of 0 starts the registration POST and
     * then the key task that leads to getData. Any other size starts DownloadService and goes home
     * without importing.
     */
    private void loadCatalogue() {
        if (objDb.getPIPMasterSize() == 0) {
            getDataSetDown();
            // The flag is written as soon as the import starts, before any data has been fetched
            // or stored.
            objPref.setIsFirstTimeLoading("false");
            // Its onPostExecute calls getData, so the catalogue is only fetched after both
            // key-generation calls have returned or thrown.
            new DHKEY_AGREEMENT_CIPHER().execute();

        } else {

            Log.e("Service", "Started from splash");
            startService(new Intent(Splash.this, DownloadService.class));

            // Opens home 500 ms later through callHome, without waiting for DownloadService.
            callHome();
        }
    }

    /**
     * Fetches the catalogue with a GET to the URL stored in AppPrefs. On success it stores six
     * category arrays in fields and starts the import chain. On any error it shows the network
     * warning.
     */
    private void getData() {
        String url = objPref.getDownloadURL();
        Uri baseUri = Uri.parse(url);
        Uri.Builder uriBuilder = baseUri.buildUpon();
        Log.e("URl ", url);
        jsonObjRequest = new JsonObjectRequest(Request.Method.GET, uriBuilder.toString(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getJSONArray throws if a key is missing. The exception is only
                            // printed, and then the import chain is not started.
                            jsonArrayphotoframes = response.getJSONArray("AlroTor");
                            jsonlightframe = response.getJSONArray("Creative");
                            jsonmagicframe = response.getJSONArray("PhotoArt");
                            jsontypo = response.getJSONArray("PicMaker");
                            jsonstickerdata = response.getJSONArray("StickerCategories");
                            jsonABCdata = response.getJSONArray("ABCCategories");
                            // Only the first category is started here; each later category is
                            // started from onPostExecute of the task before it.
                            new DecodeLatestData(jsonArrayphotoframes, "AlroTor").execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Each branch is empty, so every kind of error ends at the same warning dialog.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                // The catalogue could not be fetched: warn, and Continue opens home.
                alertDialog();
            }
        });

        // Waits 30000 ms for the first attempt and then uses Volley's default retry count and
        // backoff multiplier.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES
                , DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);
    }

    /**
     * Posts the move to MainActivity on a Handler after 500 ms. Both the import chain and the
     * warning dialog's Continue button reach home through this method.
     */
    public void callHome() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Splash.this, MainActivity.class));
                // Finishing the splash removes it from the back stack, so Back from home does not
                // return here.
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }, 500);
    }

    /**
     * Builds a warning dialog with no cancel button; its only action, Continue, closes the dialog
     * and calls callHome.
     */
    public void alertDialog() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Network / Internet Problem !")
                .setContentText("Themes might not work properly!")
                .setConfirmText("Continue!")
                .showCancelButton(false)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        callHome();
                    }
                })
                .show();
    }

    /**
     * Builds a progress-style dialog with a green bar, the title "Loading" and no cancel option,
     * held in a local variable.
     */
    public void ProgressDialog() {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(false);
    }

    /**
     * Imports one category array into SQLite on a background thread, chosen by the type string. On
     * completion it starts the task for the next category, or opens home after the last one.
     */
    public class DecodeLatestData extends AsyncTask<Object, Integer, String> {
        JSONArray jsonArr, jsonArrayabc, jsonarrayColorLensBokeh;
        String type;

        public DecodeLatestData(JSONArray response, String type) {
            jsonArr = response;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... objects) {
            try {
                // Opens the database under DatabaseAdapter's name in private mode; the finally
                // block below closes it after each run.
                myDatabase = openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
                // Matching ignores case, so the "Stickercategories" string passed from
                // onPostExecute selects this branch.
                if (type.equalsIgnoreCase("StickerCategories")) {
                    String InsertImageMasterQuery = "INSERT INTO StickerCategories(CategoryName, DirName) VALUES (?,?);";
                    // Compiled once and re-bound for each row, so the SQL is not parsed again
                    // inside the loop.
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                    myDatabase.beginTransaction();
                    try {
                        // Writes one row per nested sticker item and repeats the parent's category
                        // name on each row. For example, a category holding 3 stickers gives 3
                        // rows with the same CategoryName.
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject jObj = jsonArr.getJSONObject(i);
                            InsertImageMasterStatement.clearBindings();
                            jsonArrayabc = jObj.getJSONArray("Sticker");
                            for (int j = 0; j < jsonArrayabc.length(); j++) {
                                JSONObject jObj1 = jsonArrayabc.getJSONObject(j);
                                InsertImageMasterStatement.bindString(1, jObj.getString("StickerCategories"));
                                InsertImageMasterStatement.bindString(2, jObj1.getString("DirName"));
                                InsertImageMasterStatement.execute();
                            }
                        }
                        // Logs the last category. With an empty array, getJSONObject(-1) throws,
                        // and the catch below prints it.
                        JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                        Log.e("StickerCategories ", " :: " + jObj.getString("StickerCategories"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("ABCCategories")) {
                    String InsertImageMasterQuery = "INSERT INTO ABCCategories(CategoryName, DirName) VALUES (?,?);";
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                    myDatabase.beginTransaction();
                    try {
                        // Same nested layout as the sticker branch, but it reads the "ABC" array
                        // and the "ABCCategories" name.
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject jObj = jsonArr.getJSONObject(i);
                            InsertImageMasterStatement.clearBindings();
                            jsonArrayabc = jObj.getJSONArray("ABC");
                            for (int j = 0; j < jsonArrayabc.length(); j++) {
                                JSONObject jObj1 = jsonArrayabc.getJSONObject(j);
                                InsertImageMasterStatement.bindString(1, jObj.getString("ABCCategories"));
                                InsertImageMasterStatement.bindString(2, jObj1.getString("DirName"));
                                InsertImageMasterStatement.execute();
                            }
                        }
                        JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                        Log.e("ABCCategories ", " :: " + jObj.getString("ABCCategories"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("AlroTor")) {
                    // The four PhotoEffects branches read a flat array. CategoryName is the type
                    // itself, DirName comes from the element's field with the same name, and
                    // LockFlag is always "1".
                    String InsertImageMasterQuery = "INSERT INTO PhotoEffects(CategoryName, DirName, LockFlag) VALUES (?,?,?);";
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                    myDatabase.beginTransaction();
                    try {
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject jObj = jsonArr.getJSONObject(i);
                            InsertImageMasterStatement.clearBindings();
                            InsertImageMasterStatement.bindString(1, "AlroTor");
                            InsertImageMasterStatement.bindString(2, jObj.getString("AlroTor"));
                            InsertImageMasterStatement.bindString(3, "1");
                            InsertImageMasterStatement.execute();
                        }
                        JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                        Log.e("AlroTor ", " :: " + jObj.getString("AlroTor"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("Creative")) {
                    String InsertImageMasterQuery = "INSERT INTO PhotoEffects(CategoryName, DirName, LockFlag) VALUES (?,?,?);";
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                    myDatabase.beginTransaction();
                    try {
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject jObj = jsonArr.getJSONObject(i);
                            InsertImageMasterStatement.clearBindings();
                            InsertImageMasterStatement.bindString(1, "Creative");
                            InsertImageMasterStatement.bindString(2, jObj.getString("Creative"));
                            InsertImageMasterStatement.bindString(3, "1");
                            InsertImageMasterStatement.execute();
                        }
                        JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                        Log.e("Creative ", " :: " + jObj.getString("Creative"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("PhotoArt")) {
                    String InsertImageMasterQuery = "INSERT INTO PhotoEffects(CategoryName, DirName, LockFlag) VALUES (?,?,?);";
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                    myDatabase.beginTransaction();
                    try {
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject jObj = jsonArr.getJSONObject(i);
                            InsertImageMasterStatement.clearBindings();
                            InsertImageMasterStatement.bindString(1, "PhotoArt");
                            InsertImageMasterStatement.bindString(2, jObj.getString("PhotoArt"));
                            InsertImageMasterStatement.bindString(3, "1");
                            InsertImageMasterStatement.execute();
                        }
                        JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                        Log.e("PhotoArt ", " :: " + jObj.getString("PhotoArt"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("PicMaker")) {
                    String InsertImageMasterQuery = "INSERT INTO PhotoEffects(CategoryName, DirName, LockFlag) VALUES (?,?,?);";
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                    myDatabase.beginTransaction();
                    try {
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject jObj = jsonArr.getJSONObject(i);
                            InsertImageMasterStatement.clearBindings();
                            InsertImageMasterStatement.bindString(1, "PicMaker");
                            InsertImageMasterStatement.bindString(2, jObj.getString("PicMaker"));
                            InsertImageMasterStatement.bindString(3, "1");
                            InsertImageMasterStatement.execute();
                        }
                        JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                        Log.e("PicMaker ", " :: " + jObj.getString("PicMaker"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Commits whichever branch ran. Because each branch catches its own row errors,
                // rows inserted before a failing element are still committed.
                myDatabase.setTransactionSuccessful();
                myDatabase.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
                System.gc();
                return null;
            } finally {
                Log.e("Insert ", "Data Success");
                myDatabase.close();
            }
            return null;
        }

        // Imports the categories one after another, then opens the home screen.
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The order is AlroTor, Stickercategories, ABCCategories, Creative, PhotoArt,
            // PicMaker, then home. Each step starts only after the previous task has finished, so
            // the shared database field is never used by two tasks at once.
            if (type.equalsIgnoreCase("AlroTor")) {
                new DecodeLatestData(jsonstickerdata, "Stickercategories").execute();
            } else if (type.equalsIgnoreCase("Stickercategories")) {
                new DecodeLatestData(jsonABCdata, "ABCCategories").execute();
            } else if (type.equalsIgnoreCase("ABCCategories")) {
                new DecodeLatestData(jsonlightframe, "Creative").execute();
            } else if (type.equalsIgnoreCase("Creative")) {
                new DecodeLatestData(jsonmagicframe, "PhotoArt").execute();
            } else if (type.equalsIgnoreCase("PhotoArt")) {
                new DecodeLatestData(jsontypo, "PicMaker").execute();
            } else
            if (type.equalsIgnoreCase("PicMaker")) {
                callHome();
            } else {
                // Any type not listed above also ends by opening home.
                callHome();
            }
        }
    }

    /**
     * Background task that calls two same-named key-generation methods with the same arguments,
     * then triggers the catalogue fetch when it finishes.
     */
    public class DHKEY_AGREEMENT_CIPHER extends AsyncTask<Void, Integer, String> {
        @Override
        protected String doInBackground(Void... params) {
            try {
                // Each call has its own try, so an exception from the first does not skip the
                // second.
                DHKeyAgreement.CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR("oauthentication_base64_hash128", "MODE_BASE_64_PRIVATE", getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                com.alrotor.photoeditor.DHKeyAgreement.CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR("oauthentication_base64_hash128", "MODE_BASE_64_PRIVATE", getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread after both calls, whether or not they threw, and is the only
            // place getData is started.
            getData();
        }
    }

    /**
     * Background task that runs one key-generation call at launch. Its result is not used
     * afterwards.
     */
    public class BASE_AGREEMENT_CIPHER extends AsyncTask<Void, Integer, String> {
        @Override
        protected String doInBackground(Void... params) {
            try {
                BASEKey.CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR("oauthentication_base64_hash64", "MODE_BASE_24_PRIVATE", getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }


    /**
     * POSTs a JSON body naming this app's package to a fixed backend endpoint. The success
     * response is ignored, and error handling only tries to read a server error body.
     */
    private void getDataSetDown() {
        String url = "http://backend.example/appAdmin/index.php/api/setdownload";
        try {
            JSONObject jsonBody = new JSONObject();
            // The body looks like {"aId": "<package name>"}. If put throws, requestBody keeps its
            // previous value, which may be null.
            jsonBody.put("aId", getApplicationContext().getPackageName());
            requestBody = jsonBody.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri baseUri = Uri.parse(url);
        Uri.Builder uriBuilder = baseUri.buildUpon();

        // Passes null as the JSON request object, so the body actually sent comes from the getBody
        // override below.
        jsonObjRequest = new JsonObjectRequest(Request.Method.POST, uriBuilder.toString(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                final NetworkResponse response = error.networkResponse;
                // Only server errors that carry a response body are decoded, using the charset
                // from the response headers, and then parsed as JSON. Decoding and parsing
                // failures are printed.
                if ((error instanceof ServerError) && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers));
                        JSONObject obj = new JSONObject(res);
                        Log.e("", "");
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                try {
                    // Sends no body when requestBody was never set, and UTF-8 bytes otherwise.
                    return requestBody == null ? null : requestBody.getBytes("utf-8");
                } catch (Exception uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                    return null;
                }
            }
        };
        // Uses the same 30000 ms timeout and default retry settings as the catalogue request.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES
                , DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);
    }
}
