package app.data.prefs;

import android.content.Context;

import app.base.log.AppLog;
import app.data.meta.CategoryEntityInfo;
import app.data.meta.CopyItemEntityInfo;

import com.google.flatbuffers.FlatBufferBuilder;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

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
        // The last entity id and uid are saved here because CopyItem reuses them below. Both are
        // also written into the model as its last entity.
        Integer entityId = modelBuilder.c_3 = 2;
        Long entityUid = modelBuilder.d = 5325498784264194143L;
        // The last index and last relation ids are both 0/0L. They are non-null, so they are still
        // written into the model below.
        Integer indexId = modelBuilder.e = 0;
        Long indexUid = modelBuilder.f = 0L;
        modelBuilder.g = indexId;
        modelBuilder.h = indexUid;
        ModelBuilder.EntityBuilder categoryEntity = modelBuilder.new EntityBuilder("Category");
        categoryEntity.b();
        Integer one = 1;
        categoryEntity.d = one;
        categoryEntity.e = 3077190732980613755L;
        categoryEntity.b();
        // An entity's last property id and uid must match its highest property: 3 and this uid
        // belong to "order" below.
        categoryEntity.g = 3;
        categoryEntity.h = 6566993709552887545L;
        categoryEntity.f = one;
        ModelBuilder.PropertyBuilder categoryId = categoryEntity.d("id", 6);
        categoryId.b(1, 2930265727170889791L);
        categoryId.a();
        categoryId.f = 1;
        categoryEntity.d("value", 9).b(2, 7310014615857653722L);
        ModelBuilder.PropertyBuilder categoryOrder = categoryEntity.d("order", 6);
        categoryOrder.b(3, 6566993709552887545L);
        categoryOrder.a();
        categoryOrder.f = 4;
        categoryEntity.c();
        ModelBuilder.EntityBuilder copyItemEntity = modelBuilder.new EntityBuilder("CopyItem");
        copyItemEntity.b();
        copyItemEntity.d = entityId;
        copyItemEntity.e = entityUid;
        copyItemEntity.b();
        // This must match the highest property: 6 and this uid belong to "orderGlobal" below.
        copyItemEntity.g = 6;
        copyItemEntity.h = 87444099761819669L;
        copyItemEntity.f = one;
        ModelBuilder.PropertyBuilder copyItemId = copyItemEntity.d("id", 6);
        copyItemId.b(1, 8911472746221305255L);
        copyItemId.a();
        copyItemId.f = 1;
        copyItemEntity.d("title", 9).b(5, 8113475695200776416L);
        copyItemEntity.d("value", 9).b(2, 4693530118561365739L);
        ModelBuilder.PropertyBuilder copyItemOrder = copyItemEntity.d("order", 6);
        copyItemOrder.b(3, 3371395197730321159L);
        copyItemOrder.a();
        copyItemOrder.f = 4;
        ModelBuilder.PropertyBuilder orderGlobal = copyItemEntity.d("orderGlobal", 6);
        orderGlobal.b(6, 87444099761819669L);
        orderGlobal.a();
        orderGlobal.f = 4;
        ModelBuilder.PropertyBuilder categoryIdProperty = copyItemEntity.d("categoryId", 6);
        categoryIdProperty.b(4, 4546596525801248398L);
        categoryIdProperty.a();
        categoryIdProperty.f = 4;
        copyItemEntity.c();
        // Writes the model table into the flat buffer
        int nameOffset = modelBuilder.a.g("default");
        int entitiesOffset = modelBuilder.a(modelBuilder.b);
        FlatBufferBuilder startBuilder = modelBuilder.a;
        int ignored = r.a.i.a.a;
        startBuilder.o(8);
        modelBuilder.a.d(1, nameOffset, 0);
        modelBuilder.a.b(0, (int) 2L, 0);
        FlatBufferBuilder longFieldBuilder = modelBuilder.a;
        Objects.requireNonNull(longFieldBuilder);
        longFieldBuilder.m(8, 0);
        longFieldBuilder.a_4.putLong(longFieldBuilder.b -= 8, 1L);
        longFieldBuilder.d[2] = longFieldBuilder.k();
        modelBuilder.a.d(3, entitiesOffset, 0);
        Integer lastEntity = modelBuilder.c_3;
        // Each last-id field is written only when set. All three are set here, so slots 4, 5 and 7
        // are always present.
        if (lastEntity != null) {
            int idUid = p.d.a.a.a.i.k(modelBuilder.a, lastEntity.intValue(), modelBuilder.d);
            modelBuilder.a.f(4, idUid, 0);
        }
        Integer lastIndex = modelBuilder.e;
        if (lastIndex != null) {
            int idUid = p.d.a.a.a.i.k(modelBuilder.a, lastIndex.intValue(), modelBuilder.f);
            modelBuilder.a.f(5, idUid, 0);
        }
        Integer lastRelation = modelBuilder.g;
        if (lastRelation != null) {
            int idUid = p.d.a.a.a.i.k(modelBuilder.a, lastRelation.intValue(), modelBuilder.h);
            modelBuilder.a.f(7, idUid, 0);
        }
        int modelOffset = modelBuilder.a.h();
        FlatBufferBuilder finishBuilder = modelBuilder.a;
        // Finishing writes the root offset and sets the finished flag that the check below depends
        // on.
        finishBuilder.m(finishBuilder.c_3, 4);
        finishBuilder.c(modelOffset);
        ((Buffer) finishBuilder.a_4).position(finishBuilder.b);
        finishBuilder.g = true;
        FlatBufferBuilder dataBuilder = modelBuilder.a;
        // FlatBuffers fills the buffer back to front, so the data runs from start to capacity.
        // With capacity 1024 and start 900, 124 bytes are copied.
        int start = dataBuilder.b;
        int size = dataBuilder.a_4.capacity() - dataBuilder.b;
        if (!dataBuilder.g) {
            throw new AssertionError("FlatBuffers: you can only access the serialized buffer after it has been finished by FlatBufferBuilder.finish().");
        }
        byte[] model = new byte[size];
        ((Buffer) dataBuilder.a_4).position(start);
        dataBuilder.a_4.get(model);
        BoxStoreBuilder storeBuilder = new BoxStoreBuilder(model);
        // Both entity infos must be registered, or that entity cannot be used in the store.
        storeBuilder.f.add(CategoryEntityInfo.entityInfo);
        storeBuilder.f.add(CopyItemEntityInfo.entityInfo);
        // The Android context is resolved by reflection
        Object applicationContext;
        try {
            applicationContext = context.getClass().getMethod("getApplicationContext").invoke(context);
        } catch (Exception e) {
            throw new RuntimeException("context must be a valid Android Context", e);
        }
        // The builder keeps the application context, not the context that was passed in.
        storeBuilder.c = applicationContext;
        File file;
        try {
            Method getFilesDir = context.getClass().getMethod("getFilesDir");
            file = (File) getFilesDir.invoke(context);
            if (file == null) {
                System.err.println("getFilesDir() returned null - retrying once...");
                file = (File) getFilesDir.invoke(context);
            }
        } catch (Exception e) {
            throw new RuntimeException("Could not init with given Android context (must be sub class of android.content.Context)", e);
        }
        if (file == null) {
            throw new IllegalStateException("Android files dir is null");
        } else if (file.exists()) {
            File baseDir = new File(file, "objectbox");
            if (!baseDir.exists()) {
                baseDir.mkdir();
                if (!baseDir.exists()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Could not init Android base dir at ");
                    sb.append(baseDir.getAbsolutePath());
                    throw new RuntimeException(sb.toString());
                }
            }
            if (baseDir.isDirectory()) {
                storeBuilder.d = baseDir;
            } else {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Android base dir is not a dir: ");
                sb2.append(baseDir.getAbsolutePath());
                throw new RuntimeException(sb2.toString());
            }
        } else {
            throw new IllegalStateException("Android files dir does not exist");
        }
        // A fresh builder has no directory yet, so the name is always applied. The directory then
        // becomes baseDir/dbName.
        if (storeBuilder.b != null) {
            throw new IllegalArgumentException("Already has directory, cannot assign name");
        } else if (dbName.contains("/") || dbName.contains("\\")) {
            throw new IllegalArgumentException("Name may not contain (back) slashes. Use baseDirectory() or directory() to configure alternative directories");
        } else {
            storeBuilder.e = dbName;
            if (storeBuilder.b == null) {
                storeBuilder.e = dbName;
                File baseDirectory = storeBuilder.d;
                storeBuilder.b = baseDirectory != null ? new File(baseDirectory, dbName) : new File(dbName);
            }
            BoxStore store = new BoxStore(storeBuilder);
            Intrinsics.d(store, "example.clipapp.app.data.m\u2026ext).name(dbName).build()");
            this.boxStore = store;
        }
    }
}
