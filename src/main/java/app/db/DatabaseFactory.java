/*
 * Creates SqliteDatabase instances from a path and returns them as ActivityComponent, with an
 * optional key and schema version. Overloads without a version pass 1, and the keyed overloads
 * hand the key to the keyed SqliteDatabase constructor.
 */
package app.db;

import pn.AppLifeCycleManager;
import app.workflow.ActivityComponent;

import rn.SqliteDatabase;

public class DatabaseFactory extends AppLifeCycleManager {
    @Override
    public ActivityComponent createDataBase(String path) throws Exception{
        // Defaults the version to 1; any exception from the constructor goes straight to the
        // caller.
        return  new SqliteDatabase(path,1);
    }

    @Override
    public ActivityComponent createDataBase(String path, int version) throws Exception{
        return  new SqliteDatabase(path,version);
    }

    @Override
    public ActivityComponent createDataBase(String path, String key) throws Exception{
        // Keyed overload with the version defaulting to 1, like the unkeyed one.
        return  new SqliteDatabase(path,key,1);
    }

    @Override
    public ActivityComponent createDataBase(String path, String key,int version) throws Exception{
        return  new SqliteDatabase(path,key,version);
    }


}
