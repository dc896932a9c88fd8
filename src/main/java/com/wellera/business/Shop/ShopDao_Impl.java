/*
 * Stores and reads shops in the SQLite table shop_table through Room. The constructor builds one
 * insert adapter and two reusable delete statements, all tied to the same RoomDatabase. insert,
 * delete and deleteAll run those inside an explicit transaction on Room's coroutine executor and
 * complete the caller's Continuation with Unit. Reads use a single SELECT ordered by id.
 * getAllShops wraps it in a LiveData that re-runs whenever shop_table is invalidated, for example
 * after any of these writes, and getAllShopsSuspend runs it once as a suspend call. The insert
 * binds values by position, while both reads look up columns by name.
 */
package com.wellera.business.Shop;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the ShopDao contract on top of Room's runtime helpers. It holds no mutable state of
 * its own beyond the database handle and three prepared-statement holders created once in the
 * constructor and shared by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShopDao_Impl implements ShopDao {
  // The database all statements and queries run against; transactions, the invalidation tracker
  // and the query helpers all go through this one instance.
  private final RoomDatabase __db;

  // Turns a Shop into one INSERT OR REPLACE row; it is only used inside insert, which wraps it in
  // a transaction.
  private final EntityInsertionAdapter<Shop> __insertionAdapterOfShop;

  // Reusable holder for the single-row delete; each use must acquire a statement and release it
  // afterwards so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable holder for the whole-table delete, following the same acquire/release rule as the
  // single-row delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the insert adapter and both shared statements up front; none of them touches the
  // database here, their SQL is only compiled when first acquired.
  public ShopDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShop = new EntityInsertionAdapter<Shop>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions follow this column order: position 11 is id, 17 is logo_url and 20
        // is package. Adding or moving a column means changing this list, the VALUES count and
        // every bind index together. With OR REPLACE, a row that conflicts on a unique or primary
        // key is deleted and the new one inserted instead of failing.
        return "INSERT OR REPLACE INTO `shop_table` (`address`,`area`,`wallet_balance`,`wellera_credit`,`liquid_balance`,`device_count`,`referral_code`,`floor_number`,`lat`,`lng`,`id`,`name`,`shop_number`,`type`,`uid`,`vat_percent`,`logo_url`,`created_at`,`time`,`package`,`end_date`,`public_number`,`facebook`,`instagram`,`metaDescription`,`metaTitle`,`pickUpPointId`,`sliders`,`slug`,`totalUnread`,`twitter`,`youtube`,`online_shop_created_at`,`campaign_id`,`active_order`,`online_product`,`total_earning`,`free_trial`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 38 placeholders from the Shop getters. Nullable String and boxed fields get
      // bindNull when null, and primitive fields are bound directly with no null case.
      @Override
      public void bind(SupportSQLiteStatement stmt, Shop value) {
        // A null address becomes SQL NULL; bindString itself is not given a null value.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        // Int getters such as area widen to long for bindLong; the read side narrows them back
        // with getInt.
        stmt.bindLong(2, value.getArea());
        // Balances, coordinates and the VAT figure are primitive doubles, so they are always
        // stored as a REAL value, never NULL.
        stmt.bindDouble(3, value.getWalletBalance());
        stmt.bindDouble(4, value.getWellera_credit());
        stmt.bindDouble(5, value.getLiquid_balance());
        stmt.bindLong(6, value.getDeviceCount());
        if (value.getReferralCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReferralCode());
        }
        // floorNumber is a boxed Integer, so the null check both writes NULL and avoids unboxing a
        // null, which would throw a NullPointerException.
        if (value.getFloorNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getFloorNumber());
        }
        stmt.bindDouble(9, value.getLat());
        stmt.bindDouble(10, value.getLng());
        // id is bound from a primitive, so every inserted row carries a concrete id; a Shop whose
        // id was never set is stored with whatever default the getter yields.
        stmt.bindLong(11, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getName());
        }
        if (value.getShopNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getShopNumber());
        }
        stmt.bindLong(14, value.getType());
        stmt.bindLong(15, value.getUid());
        stmt.bindDouble(16, value.getVat_percent());
        // The getter is named getLogo_src but the value goes to the logo_url column at position
        // 17; the read side maps logo_url back through setLogo_src.
        if (value.getLogo_src() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLogo_src());
        }
        if (value.getCreated_at() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCreated_at());
        }
        if (value.getTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTime());
        }
        // getSubscriptionPackage fills the column named package, which the read code looks up by
        // that same name.
        if (value.getSubscriptionPackage() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSubscriptionPackage());
        }
        if (value.getEnd_date() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEnd_date());
        }
        if (value.getPublic_number() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPublic_number());
        }
        if (value.getFacebook() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFacebook());
        }
        if (value.getInstagram() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getInstagram());
        }
        if (value.getMetaDescription() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMetaDescription());
        }
        if (value.getMetaTitle() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getMetaTitle());
        }
        // pickUpPointId is stored as an integer or NULL; a value of 0 is stored as 0, distinct
        // from NULL.
        if (value.getPickUpPointId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getPickUpPointId());
        }
        if (value.getSliders() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSliders());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSlug());
        }
        if (value.getTotalUnread() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getTotalUnread());
        }
        if (value.getTwitter() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getTwitter());
        }
        if (value.getYoutube() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getYoutube());
        }
        if (value.getOnline_shop_created_at() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getOnline_shop_created_at());
        }
        if (value.getCampaign_id() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getCampaign_id());
        }
        if (value.getActive_order() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getActive_order());
        }
        if (value.getOnline_product() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getOnline_product());
        }
        // total_earning is a boxed Double, so unlike the primitive balances it can be NULL in the
        // table and null again after reading.
        if (value.getTotal_earning() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindDouble(37, value.getTotal_earning());
        }
        // free_trial fills the 38th and last placeholder, matching the final column in the INSERT
        // list.
        if (value.getFree_trial() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getFree_trial());
        }
      }
    };
    // Single-row delete keyed by id; its one placeholder is bound fresh on every call to delete.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE compares id with the bound value; if nothing matches, the statement runs
        // without error and removes nothing.
        final String _query = "DELETE FROM shop_table WHERE id=?";
        return _query;
      }
    };
    // Removes every row of shop_table and takes no arguments; running it on an empty table is
    // harmless.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM shop_table";
        return _query;
      }
    };
  }

  // Suspend insert. It returns through CoroutinesRoom, which runs the Callable off the caller's
  // thread and resumes the Continuation with Unit, or with the exception if the insert fails.
  @Override
  public Object insert(final Shop shop, final Continuation<? super Unit> continuation) {
    // The true flag marks this as a transactional call, so Room runs it on its transaction
    // executor rather than the plain query executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the insert all-or-nothing and lets Room notify shop_table
        // observers once it commits.
        __db.beginTransaction();
        try {
          // The adapter acquires its statement, binds the Shop through bind above, executes the
          // insert and releases the statement again.
          __insertionAdapterOfShop.insert(shop);
          // Marked successful only after the insert returns, so an exception skips this line and
          // endTransaction rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Always ends the transaction, commit or rollback, so the connection is not left inside
          // an open transaction after a failure.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the row whose id equals sid. The id is passed as a String and bound as text rather
  // than a number.
  @Override
  public Object delete(final String sid, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquires the shared statement. It must be handed back with release in the finally block
        // below, or later calls cannot reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // Placeholder positions start at 1, not 0.
        int _argIndex = 1;
        // A null sid binds SQL NULL, and since id=NULL is never true in SQL, that call deletes no
        // rows.
        if (sid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sid);
        }
        // Binding happens before the transaction opens; only the execution itself is inside it, so
        // a failing delete rolls back cleanly.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of affected rows, but the count is dropped and
          // the method resolves to Unit either way.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, including on failure, which frees the shared
          // statement for the next delete call.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspend delete of every shop row, using the same transaction and acquire/release pattern as
  // delete but with nothing to bind.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction; the finally block returns it to the shared holder
        // whether or not the delete succeeds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Clears the table in one statement. Observers of getAllShops see an empty list after
          // commit, not null.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returning the statement here keeps the holder reusable for later deleteAll calls.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns a LiveData that runs the query when observed and again after shop_table changes. The
  // list it emits is rebuilt from the cursor on each run.
  @Override
  public LiveData<List<Shop>> getAllShops() {
    // Rows come back sorted by id ascending; e.g. ids 7, 2 and 5 arrive as 2, 5, 7.
    final String _sql = "SELECT * from shop_table ORDER BY id ASC";
    // The 0 says the query has no bind arguments. The same query object is reused by every re-run
    // of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what the invalidation tracker watches. The false flag means the
    // Callable runs without wrapping it in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"shop_table"}, false, new Callable<List<Shop>>() {
      @Override
      public List<Shop> call() throws Exception {
        // Runs the SELECT on the LiveData's background thread; the final null means no
        // cancellation signal is attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once per run instead of once per row;
          // getColumnIndexOrThrow throws if a named column is missing from the result.
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfWalletBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_balance");
          final int _cursorIndexOfWelleraCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "wellera_credit");
          final int _cursorIndexOfLiquidBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "liquid_balance");
          final int _cursorIndexOfDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "device_count");
          final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_code");
          final int _cursorIndexOfFloorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_number");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShopNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_number");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfVatPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "vat_percent");
          // The logo column is looked up as logo_url even though the Shop property uses the
          // logo_src name.
          final int _cursorIndexOfLogoSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // The subscription package value lives in the column named package.
          final int _cursorIndexOfSubscriptionPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "package");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfPublicNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "public_number");
          final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
          final int _cursorIndexOfMetaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "metaDescription");
          final int _cursorIndexOfMetaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "metaTitle");
          final int _cursorIndexOfPickUpPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickUpPointId");
          final int _cursorIndexOfSliders = CursorUtil.getColumnIndexOrThrow(_cursor, "sliders");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfTotalUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "totalUnread");
          final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter");
          final int _cursorIndexOfYoutube = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube");
          final int _cursorIndexOfOnlineShopCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "online_shop_created_at");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_id");
          final int _cursorIndexOfActiveOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "active_order");
          final int _cursorIndexOfOnlineProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "online_product");
          final int _cursorIndexOfTotalEarning = CursorUtil.getColumnIndexOrThrow(_cursor, "total_earning");
          final int _cursorIndexOfFreeTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "free_trial");
          // Pre-sized to the row count; an empty table yields an empty list, never null.
          final List<Shop> _result = new ArrayList<Shop>(_cursor.getCount());
          // moveToNext starts before the first row and returns false past the last, so each row is
          // visited exactly once in id order.
          while(_cursor.moveToNext()) {
            // A fresh Shop per row, filled through setters, so each list element is an independent
            // object.
            final Shop _item;
            _item = new Shop();
            final String _tmpAddress;
            // String columns check isNull first, so SQL NULL becomes a Java null instead of being
            // passed to getString.
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final int _tmpArea;
            // Primitive columns such as area are read with no isNull check, so a NULL in them is
            // never reported as null.
            _tmpArea = _cursor.getInt(_cursorIndexOfArea);
            _item.setArea(_tmpArea);
            final double _tmpWalletBalance;
            _tmpWalletBalance = _cursor.getDouble(_cursorIndexOfWalletBalance);
            _item.setWalletBalance(_tmpWalletBalance);
            final double _tmpWellera_credit;
            _tmpWellera_credit = _cursor.getDouble(_cursorIndexOfWelleraCredit);
            _item.setWellera_credit(_tmpWellera_credit);
            final double _tmpLiquid_balance;
            _tmpLiquid_balance = _cursor.getDouble(_cursorIndexOfLiquidBalance);
            _item.setLiquid_balance(_tmpLiquid_balance);
            final int _tmpDeviceCount;
            _tmpDeviceCount = _cursor.getInt(_cursorIndexOfDeviceCount);
            _item.setDeviceCount(_tmpDeviceCount);
            final String _tmpReferralCode;
            if (_cursor.isNull(_cursorIndexOfReferralCode)) {
              _tmpReferralCode = null;
            } else {
              _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
            }
            _item.setReferralCode(_tmpReferralCode);
            // Boxed Integer fields keep NULL as null; without the check getInt would give a number
            // and the missing value would be lost.
            final Integer _tmpFloorNumber;
            if (_cursor.isNull(_cursorIndexOfFloorNumber)) {
              _tmpFloorNumber = null;
            } else {
              _tmpFloorNumber = _cursor.getInt(_cursorIndexOfFloorNumber);
            }
            _item.setFloorNumber(_tmpFloorNumber);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _item.setLat(_tmpLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _item.setLng(_tmpLng);
            final int _tmpId;
            // id is read as an int, matching the int setter; the query's ordering uses the column
            // itself, not this value.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final Integer _tmpShopNumber;
            if (_cursor.isNull(_cursorIndexOfShopNumber)) {
              _tmpShopNumber = null;
            } else {
              _tmpShopNumber = _cursor.getInt(_cursorIndexOfShopNumber);
            }
            _item.setShopNumber(_tmpShopNumber);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final double _tmpVat_percent;
            _tmpVat_percent = _cursor.getDouble(_cursorIndexOfVatPercent);
            _item.setVat_percent(_tmpVat_percent);
            final String _tmpLogo_src;
            if (_cursor.isNull(_cursorIndexOfLogoSrc)) {
              _tmpLogo_src = null;
            } else {
              _tmpLogo_src = _cursor.getString(_cursorIndexOfLogoSrc);
            }
            _item.setLogo_src(_tmpLogo_src);
            final String _tmpCreated_at;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreated_at = null;
            } else {
              _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreated_at(_tmpCreated_at);
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            _item.setTime(_tmpTime);
            final String _tmpSubscriptionPackage;
            if (_cursor.isNull(_cursorIndexOfSubscriptionPackage)) {
              _tmpSubscriptionPackage = null;
            } else {
              _tmpSubscriptionPackage = _cursor.getString(_cursorIndexOfSubscriptionPackage);
            }
            _item.setSubscriptionPackage(_tmpSubscriptionPackage);
            final String _tmpEnd_date;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEnd_date = null;
            } else {
              _tmpEnd_date = _cursor.getString(_cursorIndexOfEndDate);
            }
            _item.setEnd_date(_tmpEnd_date);
            final String _tmpPublic_number;
            if (_cursor.isNull(_cursorIndexOfPublicNumber)) {
              _tmpPublic_number = null;
            } else {
              _tmpPublic_number = _cursor.getString(_cursorIndexOfPublicNumber);
            }
            _item.setPublic_number(_tmpPublic_number);
            final String _tmpFacebook;
            if (_cursor.isNull(_cursorIndexOfFacebook)) {
              _tmpFacebook = null;
            } else {
              _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
            }
            _item.setFacebook(_tmpFacebook);
            final String _tmpInstagram;
            if (_cursor.isNull(_cursorIndexOfInstagram)) {
              _tmpInstagram = null;
            } else {
              _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
            }
            _item.setInstagram(_tmpInstagram);
            final String _tmpMetaDescription;
            if (_cursor.isNull(_cursorIndexOfMetaDescription)) {
              _tmpMetaDescription = null;
            } else {
              _tmpMetaDescription = _cursor.getString(_cursorIndexOfMetaDescription);
            }
            _item.setMetaDescription(_tmpMetaDescription);
            final String _tmpMetaTitle;
            if (_cursor.isNull(_cursorIndexOfMetaTitle)) {
              _tmpMetaTitle = null;
            } else {
              _tmpMetaTitle = _cursor.getString(_cursorIndexOfMetaTitle);
            }
            _item.setMetaTitle(_tmpMetaTitle);
            final Integer _tmpPickUpPointId;
            if (_cursor.isNull(_cursorIndexOfPickUpPointId)) {
              _tmpPickUpPointId = null;
            } else {
              _tmpPickUpPointId = _cursor.getInt(_cursorIndexOfPickUpPointId);
            }
            _item.setPickUpPointId(_tmpPickUpPointId);
            final String _tmpSliders;
            if (_cursor.isNull(_cursorIndexOfSliders)) {
              _tmpSliders = null;
            } else {
              _tmpSliders = _cursor.getString(_cursorIndexOfSliders);
            }
            _item.setSliders(_tmpSliders);
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            _item.setSlug(_tmpSlug);
            final Integer _tmpTotalUnread;
            if (_cursor.isNull(_cursorIndexOfTotalUnread)) {
              _tmpTotalUnread = null;
            } else {
              _tmpTotalUnread = _cursor.getInt(_cursorIndexOfTotalUnread);
            }
            _item.setTotalUnread(_tmpTotalUnread);
            final String _tmpTwitter;
            if (_cursor.isNull(_cursorIndexOfTwitter)) {
              _tmpTwitter = null;
            } else {
              _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
            }
            _item.setTwitter(_tmpTwitter);
            final String _tmpYoutube;
            if (_cursor.isNull(_cursorIndexOfYoutube)) {
              _tmpYoutube = null;
            } else {
              _tmpYoutube = _cursor.getString(_cursorIndexOfYoutube);
            }
            _item.setYoutube(_tmpYoutube);
            final String _tmpOnline_shop_created_at;
            if (_cursor.isNull(_cursorIndexOfOnlineShopCreatedAt)) {
              _tmpOnline_shop_created_at = null;
            } else {
              _tmpOnline_shop_created_at = _cursor.getString(_cursorIndexOfOnlineShopCreatedAt);
            }
            _item.setOnline_shop_created_at(_tmpOnline_shop_created_at);
            final Integer _tmpCampaign_id;
            if (_cursor.isNull(_cursorIndexOfCampaignId)) {
              _tmpCampaign_id = null;
            } else {
              _tmpCampaign_id = _cursor.getInt(_cursorIndexOfCampaignId);
            }
            _item.setCampaign_id(_tmpCampaign_id);
            final Integer _tmpActive_order;
            if (_cursor.isNull(_cursorIndexOfActiveOrder)) {
              _tmpActive_order = null;
            } else {
              _tmpActive_order = _cursor.getInt(_cursorIndexOfActiveOrder);
            }
            _item.setActive_order(_tmpActive_order);
            final Integer _tmpOnline_product;
            if (_cursor.isNull(_cursorIndexOfOnlineProduct)) {
              _tmpOnline_product = null;
            } else {
              _tmpOnline_product = _cursor.getInt(_cursorIndexOfOnlineProduct);
            }
            _item.setOnline_product(_tmpOnline_product);
            // total_earning is the only boxed Double; NULL stays null while a stored 0.0 stays
            // 0.0.
            final Double _tmpTotal_earning;
            if (_cursor.isNull(_cursorIndexOfTotalEarning)) {
              _tmpTotal_earning = null;
            } else {
              _tmpTotal_earning = _cursor.getDouble(_cursorIndexOfTotalEarning);
            }
            _item.setTotal_earning(_tmpTotal_earning);
            final Integer _tmpFree_trial;
            if (_cursor.isNull(_cursorIndexOfFreeTrial)) {
              _tmpFree_trial = null;
            } else {
              _tmpFree_trial = _cursor.getInt(_cursorIndexOfFreeTrial);
            }
            _item.setFree_trial(_tmpFree_trial);
            // Rows are appended in cursor order, so the list keeps the ascending-id order from the
            // SQL.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping throws, which frees the window before the
          // exception reaches the LiveData.
          _cursor.close();
        }
      }

      // The query object is shared by every re-run of this LiveData, so it is returned to Room's
      // pool only when the Callable is garbage-collected, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspend version of getAllShops; it reads the table once and resumes the caller with
  // the list instead of returning a LiveData.
  @Override
  public Object getAllShopsSuspend(final Continuation<? super List<Shop>> continuation) {
    final String _sql = "SELECT * from shop_table ORDER BY id ASC";
    // Acquired per call because, unlike the LiveData path, this query runs only once and is
    // released right after.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to CoroutinesRoom together with the Callable, which ties it to the
    // coroutine's cancellation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a plain read, so Room uses its query executor rather than the
    // transaction executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Shop>>() {
      @Override
      public List<Shop> call() throws Exception {
        // Same SELECT as getAllShops; the cursor is not wrapped in a transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookups match getAllShops exactly; a schema change must update both readers and
          // the INSERT list.
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfWalletBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_balance");
          final int _cursorIndexOfWelleraCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "wellera_credit");
          final int _cursorIndexOfLiquidBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "liquid_balance");
          final int _cursorIndexOfDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "device_count");
          final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_code");
          final int _cursorIndexOfFloorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_number");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShopNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_number");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfVatPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "vat_percent");
          final int _cursorIndexOfLogoSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfSubscriptionPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "package");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfPublicNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "public_number");
          final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
          final int _cursorIndexOfMetaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "metaDescription");
          final int _cursorIndexOfMetaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "metaTitle");
          final int _cursorIndexOfPickUpPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickUpPointId");
          final int _cursorIndexOfSliders = CursorUtil.getColumnIndexOrThrow(_cursor, "sliders");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfTotalUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "totalUnread");
          final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter");
          final int _cursorIndexOfYoutube = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube");
          final int _cursorIndexOfOnlineShopCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "online_shop_created_at");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_id");
          final int _cursorIndexOfActiveOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "active_order");
          final int _cursorIndexOfOnlineProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "online_product");
          final int _cursorIndexOfTotalEarning = CursorUtil.getColumnIndexOrThrow(_cursor, "total_earning");
          final int _cursorIndexOfFreeTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "free_trial");
          // Sized to the cursor count, so an empty table resumes the caller with an empty list.
          final List<Shop> _result = new ArrayList<Shop>(_cursor.getCount());
          // Each row is turned into one Shop, in ascending id order.
          while(_cursor.moveToNext()) {
            final Shop _item;
            _item = new Shop();
            final String _tmpAddress;
            // Nullable text columns are checked with isNull before reading, the same as in the
            // LiveData path.
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final int _tmpArea;
            // Primitive columns are read without a null check here too, so both read paths produce
            // the same Shop for the same row.
            _tmpArea = _cursor.getInt(_cursorIndexOfArea);
            _item.setArea(_tmpArea);
            final double _tmpWalletBalance;
            _tmpWalletBalance = _cursor.getDouble(_cursorIndexOfWalletBalance);
            _item.setWalletBalance(_tmpWalletBalance);
            final double _tmpWellera_credit;
            _tmpWellera_credit = _cursor.getDouble(_cursorIndexOfWelleraCredit);
            _item.setWellera_credit(_tmpWellera_credit);
            final double _tmpLiquid_balance;
            _tmpLiquid_balance = _cursor.getDouble(_cursorIndexOfLiquidBalance);
            _item.setLiquid_balance(_tmpLiquid_balance);
            final int _tmpDeviceCount;
            _tmpDeviceCount = _cursor.getInt(_cursorIndexOfDeviceCount);
            _item.setDeviceCount(_tmpDeviceCount);
            final String _tmpReferralCode;
            if (_cursor.isNull(_cursorIndexOfReferralCode)) {
              _tmpReferralCode = null;
            } else {
              _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
            }
            _item.setReferralCode(_tmpReferralCode);
            final Integer _tmpFloorNumber;
            // Boxed integer columns keep NULL as null rather than turning it into a number.
            if (_cursor.isNull(_cursorIndexOfFloorNumber)) {
              _tmpFloorNumber = null;
            } else {
              _tmpFloorNumber = _cursor.getInt(_cursorIndexOfFloorNumber);
            }
            _item.setFloorNumber(_tmpFloorNumber);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _item.setLat(_tmpLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _item.setLng(_tmpLng);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final Integer _tmpShopNumber;
            if (_cursor.isNull(_cursorIndexOfShopNumber)) {
              _tmpShopNumber = null;
            } else {
              _tmpShopNumber = _cursor.getInt(_cursorIndexOfShopNumber);
            }
            _item.setShopNumber(_tmpShopNumber);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final double _tmpVat_percent;
            _tmpVat_percent = _cursor.getDouble(_cursorIndexOfVatPercent);
            _item.setVat_percent(_tmpVat_percent);
            final String _tmpLogo_src;
            if (_cursor.isNull(_cursorIndexOfLogoSrc)) {
              _tmpLogo_src = null;
            } else {
              _tmpLogo_src = _cursor.getString(_cursorIndexOfLogoSrc);
            }
            _item.setLogo_src(_tmpLogo_src);
            final String _tmpCreated_at;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreated_at = null;
            } else {
              _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreated_at(_tmpCreated_at);
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            _item.setTime(_tmpTime);
            final String _tmpSubscriptionPackage;
            if (_cursor.isNull(_cursorIndexOfSubscriptionPackage)) {
              _tmpSubscriptionPackage = null;
            } else {
              _tmpSubscriptionPackage = _cursor.getString(_cursorIndexOfSubscriptionPackage);
            }
            _item.setSubscriptionPackage(_tmpSubscriptionPackage);
            final String _tmpEnd_date;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEnd_date = null;
            } else {
              _tmpEnd_date = _cursor.getString(_cursorIndexOfEndDate);
            }
            _item.setEnd_date(_tmpEnd_date);
            final String _tmpPublic_number;
            if (_cursor.isNull(_cursorIndexOfPublicNumber)) {
              _tmpPublic_number = null;
            } else {
              _tmpPublic_number = _cursor.getString(_cursorIndexOfPublicNumber);
            }
            _item.setPublic_number(_tmpPublic_number);
            final String _tmpFacebook;
            if (_cursor.isNull(_cursorIndexOfFacebook)) {
              _tmpFacebook = null;
            } else {
              _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
            }
            _item.setFacebook(_tmpFacebook);
            final String _tmpInstagram;
            if (_cursor.isNull(_cursorIndexOfInstagram)) {
              _tmpInstagram = null;
            } else {
              _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
            }
            _item.setInstagram(_tmpInstagram);
            final String _tmpMetaDescription;
            if (_cursor.isNull(_cursorIndexOfMetaDescription)) {
              _tmpMetaDescription = null;
            } else {
              _tmpMetaDescription = _cursor.getString(_cursorIndexOfMetaDescription);
            }
            _item.setMetaDescription(_tmpMetaDescription);
            final String _tmpMetaTitle;
            if (_cursor.isNull(_cursorIndexOfMetaTitle)) {
              _tmpMetaTitle = null;
            } else {
              _tmpMetaTitle = _cursor.getString(_cursorIndexOfMetaTitle);
            }
            _item.setMetaTitle(_tmpMetaTitle);
            final Integer _tmpPickUpPointId;
            if (_cursor.isNull(_cursorIndexOfPickUpPointId)) {
              _tmpPickUpPointId = null;
            } else {
              _tmpPickUpPointId = _cursor.getInt(_cursorIndexOfPickUpPointId);
            }
            _item.setPickUpPointId(_tmpPickUpPointId);
            final String _tmpSliders;
            if (_cursor.isNull(_cursorIndexOfSliders)) {
              _tmpSliders = null;
            } else {
              _tmpSliders = _cursor.getString(_cursorIndexOfSliders);
            }
            _item.setSliders(_tmpSliders);
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            _item.setSlug(_tmpSlug);
            final Integer _tmpTotalUnread;
            if (_cursor.isNull(_cursorIndexOfTotalUnread)) {
              _tmpTotalUnread = null;
            } else {
              _tmpTotalUnread = _cursor.getInt(_cursorIndexOfTotalUnread);
            }
            _item.setTotalUnread(_tmpTotalUnread);
            final String _tmpTwitter;
            if (_cursor.isNull(_cursorIndexOfTwitter)) {
              _tmpTwitter = null;
            } else {
              _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
            }
            _item.setTwitter(_tmpTwitter);
            final String _tmpYoutube;
            if (_cursor.isNull(_cursorIndexOfYoutube)) {
              _tmpYoutube = null;
            } else {
              _tmpYoutube = _cursor.getString(_cursorIndexOfYoutube);
            }
            _item.setYoutube(_tmpYoutube);
            final String _tmpOnline_shop_created_at;
            if (_cursor.isNull(_cursorIndexOfOnlineShopCreatedAt)) {
              _tmpOnline_shop_created_at = null;
            } else {
              _tmpOnline_shop_created_at = _cursor.getString(_cursorIndexOfOnlineShopCreatedAt);
            }
            _item.setOnline_shop_created_at(_tmpOnline_shop_created_at);
            final Integer _tmpCampaign_id;
            if (_cursor.isNull(_cursorIndexOfCampaignId)) {
              _tmpCampaign_id = null;
            } else {
              _tmpCampaign_id = _cursor.getInt(_cursorIndexOfCampaignId);
            }
            _item.setCampaign_id(_tmpCampaign_id);
            final Integer _tmpActive_order;
            if (_cursor.isNull(_cursorIndexOfActiveOrder)) {
              _tmpActive_order = null;
            } else {
              _tmpActive_order = _cursor.getInt(_cursorIndexOfActiveOrder);
            }
            _item.setActive_order(_tmpActive_order);
            final Integer _tmpOnline_product;
            if (_cursor.isNull(_cursorIndexOfOnlineProduct)) {
              _tmpOnline_product = null;
            } else {
              _tmpOnline_product = _cursor.getInt(_cursorIndexOfOnlineProduct);
            }
            _item.setOnline_product(_tmpOnline_product);
            // total_earning reads into a boxed Double so NULL survives the round trip from bind.
            final Double _tmpTotal_earning;
            if (_cursor.isNull(_cursorIndexOfTotalEarning)) {
              _tmpTotal_earning = null;
            } else {
              _tmpTotal_earning = _cursor.getDouble(_cursorIndexOfTotalEarning);
            }
            _item.setTotal_earning(_tmpTotal_earning);
            final Integer _tmpFree_trial;
            if (_cursor.isNull(_cursorIndexOfFreeTrial)) {
              _tmpFree_trial = null;
            } else {
              _tmpFree_trial = _cursor.getInt(_cursorIndexOfFreeTrial);
            }
            _item.setFree_trial(_tmpFree_trial);
            // The item goes into the result only after all 38 setters have run.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed first, then the query object is released, both inside finally so
          // an exception still frees them.
          _cursor.close();
          // Safe to release here because this query object belongs to this single call and is
          // never run again.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Room calls this to learn which type converters the DAO needs; every column maps to a String,
  // number or boxed number directly, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
