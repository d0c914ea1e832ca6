/*
 * Declares the Room database that holds AgathaLog rows and hands out one shared instance of it,
 * built on first request.
 */
package com.torlanix.base.agatha.room

import agathalog.AgathaLog
import agathalog.AgathaLogDao
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [AgathaLog::class], version = 1, exportSchema = false)
abstract class AgathaDataBase: RoomDatabase() {
    abstract fun getLogDao(): AgathaLogDao

    class InstanceHolder {
        fun getDatabase(context: Context): AgathaDataBase {
            // Locking on the holder means concurrent first calls build only one database, and the
            // @Volatile field lets later readers see it.
            return synchronized(this) {
                instance ?: run {
                    val newInstance = Room
                        .databaseBuilder(context.applicationContext, AgathaDataBase::class.java, "agatha-db")
                        .fallbackToDestructiveMigration()
                        .build()
                    instance = newInstance
                    return newInstance
                }
            }
        }
    }

    companion object {
        val instanceHolder = InstanceHolder()

        @Volatile private var instance: AgathaDataBase? = null
    }
}
