/*
 * Wraps FollowedNewsCardRecordDatabaseCleaner so that emptying the followed-news table can be
 * queued on an executor. Each run builds a fresh cleaner over the shared database manager.
 */
package com.torralio.android.followed.news;

public class CleanerRunnable implements Runnable {

   private final FollowedNewsDatabaseManager mDatabaseManager;


   public CleanerRunnable( FollowedNewsDatabaseManager databaseManager )
   {
      mDatabaseManager = databaseManager;
   }


   @Override
   public void run()
   {
      FollowedNewsCardRecordDatabaseCleaner cleaner =
              new FollowedNewsCardRecordDatabaseCleaner( mDatabaseManager );
      cleaner.clean();
   }
}
