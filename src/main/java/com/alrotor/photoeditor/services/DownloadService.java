/*
 * Downloads a JSON catalogue of photo-effect, sticker and ABC categories from a URL kept in
 * preferences, copies it into the app's SQLite database, and then stops itself. A Volley GET is
 * sent on creation and again on each bind. The response is split into six arrays kept in fields,
 * and a chain of DecodeAppSettingData tasks handles one array each. Each task opens the database,
 * writes its category inside a transaction and closes it; its onPostExecute then starts the next
 * task, so the tasks of one chain never touch the database at the same time. A failed request, or
 * the end of the chain, stops the service.
 */
package com.alrotor.photoeditor.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.alrotor.photoeditor.Utils.AppPrefs;
import com.alrotor.photoeditor.Utils.ConnectionDetector;
import com.alrotor.photoeditor.adapter.DatabaseAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Work begins in onCreate and ends with stopSelf, called from either the Volley error callback or
 * the final decode task, so a caller only has to start the service.
 */
public class DownloadService extends Service {
	/**
	 * Source of the download URL read in getAppSettingData; it is built in onCreate before the
	 * first request needs it.
	 */
	AppPrefs objPref;
	private static final String TAG_REQUEST = "MY_TAG";
	/**
	 * Built in onCreate before the first request is added; Volley delivers responses on the main
	 * thread, which is where the first decode task is started.
	 */
	private RequestQueue mVolleyQueue;
	JsonObjectRequest jsonObjRequest;
	AsyncTask<Void, Void, Void> mRegisterTask;
	ConnectionDetector cd;
	public static String name = "", email = "";
	String AppDataSuccess, TodayTrandingSuccess;
	JSONObject responseAppData;
	public String CurveMastersuccess = "1";
	/**
	 * Written by onResponse and read later by each task's onPostExecute to pick the next array;
	 * jsonphotoframes, jsonstickerdata, jsonABCdata, jsonlightframe, jsonmagicframe and
	 * jsontypography feed the AlroTor, sticker, ABC, Creative, PhotoArt and PicMaker steps in that
	 * order.
	 */
	JSONArray jsonphotoframes, jsonlightframe, jsonmagicframe, jsontypography, jsonAppData, jsonTrandingData, jsonstickerdata, jsonABCdata, jsonsketchart;
	/**
	 * Handle shared by every decode task; each doInBackground opens it and closes it in finally,
	 * so one task must finish before the next reopens it, which the chaining in onPostExecute
	 * ensures within one chain.
	 */
	SQLiteDatabase myDatabase;
	/**
	 * Is passed the task's open myDatabase handle on each count and delete call.
	 */
	DatabaseAdapter objDb;

	/**
	 * Order matters: preferences and the queue must exist before getAppSettingData reads the URL
	 * and adds the request.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("Service", "Created");
		objPref = new AppPrefs(this);
		objDb = new DatabaseAdapter(this);

		mVolleyQueue = Volley.newRequestQueue(this);

		getAppSettingData();

	}

	/**
	 * Binding starts another request and decode chain; the null return gives clients no interface
	 * to call.
	 */
	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		Log.e("Service", "Bind");
		getAppSettingData();
		return null;
	}

	@Override
	public void onDestroy() {
		Log.e("Service", "Destroyed");
		super.onDestroy();
		stopSelf();
	}

	/**
	 * Builds a GET request for the URL from preferences and queues it; the work continues
	 * asynchronously in the listeners, so this returns before any data arrives.
	 */
	private void getAppSettingData() {
		String url = objPref.getDownloadURL();
		// No query parameters are appended, so the builder only re-serialises the stored URL.
		Uri.Builder builder = Uri.parse(url).buildUpon();
		Log.e("URl ", url);

		// The null body keeps this a plain GET; one of the two listeners runs on the main thread
		// once Volley completes or gives up.
		jsonObjRequest = new JsonObjectRequest(Request.Method.GET, builder.toString(), null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				try {
					responseAppData = response;
					// All six arrays are read before any task starts; a missing key throws here,
					// the catch prints it, and no decode task is started.
					jsonphotoframes = responseAppData.getJSONArray("AlroTor");
					jsonlightframe = responseAppData.getJSONArray("Creative");
					jsonmagicframe = responseAppData.getJSONArray("PhotoArt");
					jsontypography = responseAppData.getJSONArray("PicMaker");
					jsonstickerdata = responseAppData.getJSONArray("StickerCategories");
					jsonABCdata = responseAppData.getJSONArray("ABCCategories");

					// Categories are stored one after another, starting with AlroTor
					new DecodeAppSettingData(jsonphotoframes, "AlroTor").execute();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				// Every error kind takes the same path: nothing is written to the database and the
				// service stops itself.
				if (error instanceof NetworkError) {
				} else if (error instanceof ServerError) {
				} else if (error instanceof AuthFailureError) {
				} else if (error instanceof ParseError) {
				} else if (error instanceof NoConnectionError) {
				} else if (error instanceof TimeoutError) {
				}
				stopSelf();
			}
		});
		// The first attempt waits up to 30000 ms; the retry count and timeout growth come from
		// Volley's defaults.
		jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		//Adding request to request queue
		jsonObjRequest.setTag(TAG_REQUEST);
		// Adding hands the request to Volley's network threads; the tag set above lets it be
		// cancelled with cancelAll(TAG_REQUEST).
		mVolleyQueue.add(jsonObjRequest);
	}

	/**
	 * Writes one downloaded array into the database off the main thread, then starts the task for
	 * the next category from onPostExecute; type selects both the table and the next step.
	 */
	public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {
		JSONArray jsonArr, jsonArrayabc, jsonArrayTheme;
		String type;

		/**
		 * type is compared case-insensitively in both doInBackground and onPostExecute, which is
		 * why "Stickercategories" from the chain still takes the StickerCategories branch.
		 */
		public DecodeAppSettingData(JSONArray response, String type) {
			jsonArr = response;
			this.type = type;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Returns null in every case; a type matching no branch only opens and closes the
		 * database.
		 */
		@Override
		protected String doInBackground(Object... params) {

			try {
				// Opened afresh for every task, because the previous task closed it in its finally
				// block.
				myDatabase = openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
				if (type.equalsIgnoreCase("StickerCategories")) {
					// One compiled statement is reused for every row; bindString overwrites both
					// parameters on each insert.
					String InsertImageMasterQuery = "INSERT INTO StickerCategories(CategoryName, DirName) VALUES (?,?);";
					SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
					myDatabase.beginTransaction();

					try {
						// Example: if 4 rows are stored for a category whose Sticker array has 6
						// entries, the 4 are deleted and 6 are inserted; if both are 6, the
						// category is left as stored even when its DirName values changed.
						for (int i = 0; i < jsonArr.length(); i++) {
							JSONObject jObj = jsonArr.getJSONObject(i);
							InsertImageMasterStatement.clearBindings();
							jsonArrayabc = jObj.getJSONArray("Sticker");

							// The stored count is checked per category object, so only categories
							// whose size changed are rewritten.
							if (objDb.getNoOfRecordByCategory("StickerCategories", jObj.getString("StickerCategories"), myDatabase) != jsonArrayabc.length()) {
								objDb.DeleteAllRecordByCategory("StickerCategories", jObj.getString("StickerCategories"), myDatabase);

								for (int j = 0; j < jsonArrayabc.length(); j++) {
									JSONObject jObj1 = jsonArrayabc.getJSONObject(j);
									InsertImageMasterStatement.bindString(1, jObj.getString("StickerCategories"));
									InsertImageMasterStatement.bindString(2, jObj1.getString("DirName"));

									InsertImageMasterStatement.execute();
								}
							}
						}

						// Logs the last category name; an empty array makes getJSONObject(-1)
						// throw, which the catch below prints.
						JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
						Log.e("StickerCategories ", " :: " + jObj.getString("StickerCategories"));

					} catch (Exception e) {
						e.printStackTrace();
					}
					// This runs after the inner catch, so the transaction is committed with
					// whatever rows were inserted before any exception.
					myDatabase.setTransactionSuccessful();
					myDatabase.endTransaction();

				} else if (type.equalsIgnoreCase("ABCCategories")) {
					String InsertImageMasterQuery = "INSERT INTO ABCCategories(CategoryName, DirName) VALUES (?,?);";
					SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
					myDatabase.beginTransaction();

					try {
						for (int i = 0; i < jsonArr.length(); i++) {
							JSONObject jObj = jsonArr.getJSONObject(i);
							InsertImageMasterStatement.clearBindings();
							jsonArrayabc = jObj.getJSONArray("ABC");

							// Same per-category rule as stickers, with items under "ABC" and
							// category names under "ABCCategories".
							if (objDb.getNoOfRecordByCategory("ABCCategories", jObj.getString("ABCCategories"), myDatabase) != jsonArrayabc.length()) {
								objDb.DeleteAllRecordByCategory("ABCCategories", jObj.getString("ABCCategories"), myDatabase);

								for (int j = 0; j < jsonArrayabc.length(); j++) {
									JSONObject jObj1 = jsonArrayabc.getJSONObject(j);
									InsertImageMasterStatement.bindString(1, jObj.getString("ABCCategories"));
									InsertImageMasterStatement.bindString(2, jObj1.getString("DirName"));

									InsertImageMasterStatement.execute();
								}
							}
						}

						JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
						Log.e("ABCCategories ", " :: " + jObj.getString("ABCCategories"));

					} catch (Exception e) {
						e.printStackTrace();
					}
					myDatabase.setTransactionSuccessful();
					myDatabase.endTransaction();

				} else if (type.equalsIgnoreCase("AlroTor")) {
					// AlroTor, Creative, PhotoArt and PicMaker share PhotoEffects and are told
					// apart only by CategoryName. Every row is written with LockFlag "1".
					String InsertImageMasterQuery = "INSERT INTO PhotoEffects(CategoryName,DirName,LockFlag) VALUES (?,?,?);";
					SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
					myDatabase.beginTransaction();

					try {
						// The stored count for this whole category is compared against the array
						// length once, before the loop; when they differ, the category's rows are
						// deleted and every item is inserted. Each JSON item must carry its DirName
						// under a key equal to the category name.
						if (objDb.getNoOfRecordByCategory("PhotoEffects", "AlroTor", myDatabase) != jsonArr.length()) {
							objDb.DeleteAllRecordByCategory("PhotoEffects", "AlroTor", myDatabase);

							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject jObj = jsonArr.getJSONObject(i);
								InsertImageMasterStatement.clearBindings();
								InsertImageMasterStatement.bindString(1, "AlroTor");
								InsertImageMasterStatement.bindString(2, jObj.getString("AlroTor"));
								InsertImageMasterStatement.bindString(3, "1");

								InsertImageMasterStatement.execute();
							}
						}

						JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
						Log.e("AlroTor ", " :: " + jObj.getString("AlroTor"));

					} catch (Exception e) {
						e.printStackTrace();
					}
					myDatabase.setTransactionSuccessful();
					myDatabase.endTransaction();

				} else if (type.equalsIgnoreCase("Creative")) {
					// Creative, PhotoArt and PicMaker follow the AlroTor branch step for step,
					// with their own category name used as both the CategoryName value and the
					// JSON key.
					String InsertImageMasterQuery = "INSERT INTO PhotoEffects(CategoryName,DirName,LockFlag) VALUES (?,?,?);";
					SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
					myDatabase.beginTransaction();

					try {
						if (objDb.getNoOfRecordByCategory("PhotoEffects", "Creative", myDatabase) != jsonArr.length()) {
							objDb.DeleteAllRecordByCategory("PhotoEffects", "Creative", myDatabase);

							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject jObj = jsonArr.getJSONObject(i);
								InsertImageMasterStatement.clearBindings();
								InsertImageMasterStatement.bindString(1, "Creative");
								InsertImageMasterStatement.bindString(2, jObj.getString("Creative"));
								InsertImageMasterStatement.bindString(3, "1");

								InsertImageMasterStatement.execute();
							}
						}

						JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
						Log.e("Creative ", " :: " + jObj.getString("Creative"));

					} catch (Exception e) {
						e.printStackTrace();
					}
					myDatabase.setTransactionSuccessful();
					myDatabase.endTransaction();

				} else if (type.equalsIgnoreCase("PhotoArt")) {
					String InsertImageMasterQuery = "INSERT INTO PhotoEffects(CategoryName,DirName,LockFlag) VALUES (?,?,?);";
					SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
					myDatabase.beginTransaction();

					try {
						if (objDb.getNoOfRecordByCategory("PhotoEffects", "PhotoArt", myDatabase) != jsonArr.length()) {
							objDb.DeleteAllRecordByCategory("PhotoEffects", "PhotoArt", myDatabase);

							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject jObj = jsonArr.getJSONObject(i);
								InsertImageMasterStatement.clearBindings();
								InsertImageMasterStatement.bindString(1, "PhotoArt");
								InsertImageMasterStatement.bindString(2, jObj.getString("PhotoArt"));
								InsertImageMasterStatement.bindString(3, "1");

								InsertImageMasterStatement.execute();
							}
						}

						JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
						Log.e("PhotoArt ", " :: " + jObj.getString("PhotoArt"));

					} catch (Exception e) {
						e.printStackTrace();
					}
					myDatabase.setTransactionSuccessful();
					myDatabase.endTransaction();

				} else if (type.equalsIgnoreCase("PicMaker")) {
					String InsertImageMasterQuery = "INSERT INTO PhotoEffects(CategoryName,DirName,LockFlag) VALUES (?,?,?);";
					SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
					myDatabase.beginTransaction();

					try {
						if (objDb.getNoOfRecordByCategory("PhotoEffects", "PicMaker", myDatabase) != jsonArr.length()) {
							objDb.DeleteAllRecordByCategory("PhotoEffects", "PicMaker", myDatabase);

							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject jObj = jsonArr.getJSONObject(i);
								InsertImageMasterStatement.clearBindings();
								InsertImageMasterStatement.bindString(1, "PicMaker");
								InsertImageMasterStatement.bindString(2, jObj.getString("PicMaker"));
								InsertImageMasterStatement.bindString(3, "1");

								InsertImageMasterStatement.execute();
							}
						}

						JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
						Log.e("PicMaker ", " :: " + jObj.getString("PicMaker"));

					} catch (Exception e) {
						e.printStackTrace();
					}
					myDatabase.setTransactionSuccessful();
					myDatabase.endTransaction();

				}

			} catch (Exception e) {
				// Reached when opening the database, compiling a statement or a transaction call
				// fails; the rest of the branch's writes are skipped.
				e.printStackTrace();
				System.gc();
			} finally {
				// finally closes the handle whether or not a branch threw, so the next task in the
				// chain can open it again.
				Log.e("Insert ", "Success");
				myDatabase.close();
			}
			return null;
		}

		/**
		 * Runs on the main thread after doInBackground, including its close, has returned; it
		 * ignores result and picks the next task from this task's type.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Fixed order: AlroTor, Stickercategories, ABCCategories, Creative, PhotoArt,
			// PicMaker. Each step starts only after the previous task's background work and close
			// have finished.
			if (type.equalsIgnoreCase("AlroTor")) {
				new DecodeAppSettingData(jsonstickerdata, "Stickercategories").execute();

			} else if (type.equalsIgnoreCase("Stickercategories")) {
				new DecodeAppSettingData(jsonABCdata, "ABCCategories").execute();

			} else if (type.equalsIgnoreCase("ABCCategories")) {
				new DecodeAppSettingData(jsonlightframe, "Creative").execute();

			} else if (type.equalsIgnoreCase("Creative")) {
				new DecodeAppSettingData(jsonmagicframe, "PhotoArt").execute();

			} else if (type.equalsIgnoreCase("PhotoArt")) {
				new DecodeAppSettingData(jsontypography, "PicMaker").execute();

			} else if (type.equalsIgnoreCase("PicMaker")) {
				// PicMaker is the last step, so the service stops once all six arrays have been
				// processed.
				stopSelf();

			} else {
				// Any other type ends the chain and stops the service.
				stopSelf();
			}
		}
	}
}
