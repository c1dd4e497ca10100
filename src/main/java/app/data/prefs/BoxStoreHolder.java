/*
 * Builds an ObjectBox store for the Category and CopyItem entities and keeps it in boxStore. The
 * constructor first describes the schema in a ModelBuilder and turns it into model bytes for a
 * BoxStoreBuilder, then registers the two entity info classes. It then resolves the application
 * context and files dir by reflection, prepares an objectbox subfolder, and finally builds the
 * store under dbName. Each failure along the way throws from the constructor.
 */
package app.data.prefs;

import android.content.Context;

import app.copy.core.base.util.AppLog;
import app.data.meta.CategoryEntityInfo;
import app.data.meta.CopyItemEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

import java.io.File;
import java.lang.reflect.Method;


import t.o.c.Intrinsics;

public final class BoxStoreHolder {
    public BoxStore boxStore;
    public final Context context;
    public final String dbName;

    /**
     * Opens the store at filesDir/objectbox/dbName, for example files/objectbox/garrarex-19. Throws
     * if the files dir is missing, the base dir cannot be made, or dbName contains a slash.
     */
    public BoxStoreHolder(Context context, String dbName) {
        Intrinsics.e(context, "context");
        Intrinsics.e(dbName, "dbName");
        this.context = context;
        this.dbName = dbName;
        AppLog.debug(this, "dbName " + dbName);
        // Builds the ObjectBox model for the Category and CopyItem entities
        ModelBuilder modelBuilder = new ModelBuilder();
        // CopyItem below reuses this id and uid pair, which keeps it recorded as the last entity
        // in the model.
        Integer entityId = 2;
        Long entityUid = 5325498784264194143L;
        modelBuilder.lastEntityId(entityId, entityUid);
        // The model has no indexes or relations, so their last ids stay zero.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        ModelBuilder.EntityBuilder categoryEntity = modelBuilder.entity("Category");
        Integer one = 1;
        categoryEntity.id(one, 3077190732980613755L);
        // The last property id and uid match those of the order property, the highest property id
        // of Category.
        categoryEntity.lastPropertyId(3, 6566993709552887545L);
        categoryEntity.flags(one);
        categoryEntity.property("id", 6).id(1, 2930265727170889791L).flags(1);
        categoryEntity.property("value", 9).id(2, 7310014615857653722L);
        categoryEntity.property("order", 6).id(3, 6566993709552887545L).flags(4);
        categoryEntity.entityDone();
        ModelBuilder.EntityBuilder copyItemEntity = modelBuilder.entity("CopyItem");
        copyItemEntity.id(entityId, entityUid);
        // Property ids do not follow declaration order: title has id 5 and orderGlobal id 6, and
        // the last property id, 6, tracks orderGlobal.
        copyItemEntity.lastPropertyId(6, 87444099761819669L);
        copyItemEntity.flags(one);
        copyItemEntity.property("id", 6).id(1, 8911472746221305255L).flags(1);
        copyItemEntity.property("title", 9).id(5, 8113475695200776416L);
        copyItemEntity.property("value", 9).id(2, 4693530118561365739L);
        copyItemEntity.property("order", 6).id(3, 3371395197730321159L).flags(4);
        copyItemEntity.property("orderGlobal", 6).id(6, 87444099761819669L).flags(4);
        copyItemEntity.property("categoryId", 6).id(4, 4546596525801248398L).flags(4);
        copyItemEntity.entityDone();
        // Serialises the model into the bytes that the BoxStoreBuilder is constructed from.
        byte[] model = modelBuilder.build();
        BoxStoreBuilder storeBuilder = new BoxStoreBuilder(model);
        storeBuilder.entity(CategoryEntityInfo.entityInfo);
        storeBuilder.entity(CopyItemEntityInfo.entityInfo);
        // The Android context is resolved by reflection
        Object applicationContext;
        try {
            // Calls getApplicationContext by reflection, so a failure to find or invoke it is
            // wrapped in a RuntimeException with the cause attached.
            applicationContext = context.getClass().getMethod("getApplicationContext").invoke(context);
        } catch (Exception e) {
            throw new RuntimeException("context must be a valid Android Context", e);
        }
        storeBuilder.androidContext(applicationContext);
        File file;
        try {
            // getFilesDir is looked up once and invoked at most twice: a null first result logs to
            // standard error and retries once before the null check below.
            Method getFilesDir = context.getClass().getMethod("getFilesDir");
            file = (File) getFilesDir.invoke(context);
            if (file == null) {
                System.err.println("getFilesDir() returned null - retrying once...");
                file = (File) getFilesDir.invoke(context);
            }
        } catch (Exception e) {
            throw new RuntimeException("Could not init with given Android context (must be sub class of android.content.Context)", e);
        }
        // The checks run in order: a null files dir, then a missing one, then the objectbox
        // subfolder, which is created if absent and must end up a directory.
        if (file == null) {
            throw new IllegalStateException("Android files dir is null");
        } else if (file.exists()) {
            File baseDir = new File(file, "objectbox");
            if (!baseDir.exists()) {
                // The return value of mkdir is ignored and existence is checked again instead, so
                // a folder that appears by any means still counts as success.
                baseDir.mkdir();
                if (!baseDir.exists()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Could not init Android base dir at ");
                    sb.append(baseDir.getAbsolutePath());
                    throw new RuntimeException(sb.toString());
                }
            }
            if (baseDir.isDirectory()) {
                storeBuilder.baseDirectory(baseDir);
            } else {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Android base dir is not a dir: ");
                sb2.append(baseDir.getAbsolutePath());
                throw new RuntimeException(sb2.toString());
            }
        } else {
            throw new IllegalStateException("Android files dir does not exist");
        }
        // The name check runs after the objectbox folder is prepared, so a name such as a/b or a\b
        // is rejected only after that folder exists.
        if (dbName.contains("/") || dbName.contains("\\")) {
            throw new IllegalArgumentException("Name may not contain (back) slashes. Use baseDirectory() or directory() to configure alternative directories");
        } else {
            storeBuilder.name(dbName);
            // build opens the store files under the base directory and name set above, and the
            // store is kept in boxStore.
            BoxStore store = storeBuilder.build();
            Intrinsics.d(store, "example.clipapp.app.data.m\u2026ext).name(dbName).build()");
            this.boxStore = store;
        }
    }
}
