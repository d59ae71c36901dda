/*
 * Stand-in for xUtils 2's com.lidroid.xutils.DbUtils (not on Maven Central): stores entities in
 * Android's own SQLite. Each entity class is a table (@Table, else the class name with '.' as
 * '_'), each field of a plain type (numbers, boolean, char, String, Date, byte[]) a column of the
 * field's name; static and transient fields and fields of other types are not stored. The key
 * is the @Id field, else the field named "id" or "_id"; an int or long key not marked
 * @NoAutoIncrement is assigned by SQLite on insert. Tables are created on first write; reads
 * from a table that does not exist give null (a count gives 0).
 */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();
    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<Class<?>, TableInfo>();

    private final SQLiteDatabase database;
    private boolean allowTransaction;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /** Opens (once per file) the database dbName, a name under the app's databases or a path. */
    public static synchronized DbUtils create(Context context, String dbName, int dbVersion,
                                              DbUpgradeListener listener) {
        File file = dbName.indexOf('/') >= 0 ? new File(dbName) : context.getDatabasePath(dbName);
        String key = file.getAbsolutePath();
        DbUtils dao = INSTANCES.get(key);
        if (dao == null || !dao.database.isOpen()) {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            dao = new DbUtils(SQLiteDatabase.openOrCreateDatabase(file, null));
            INSTANCES.put(key, dao);
        }
        int oldVersion = dao.database.getVersion();
        if (oldVersion != dbVersion) {
            if (oldVersion != 0) {
                if (listener != null) {
                    listener.onUpgrade(dao, oldVersion, dbVersion);
                } else {
                    try {
                        dao.dropDb();
                    } catch (DbException e) {
                        android.util.Log.e("DbUtils", e.getMessage(), e);
                    }
                }
            }
            dao.database.setVersion(dbVersion);
        }
        return dao;
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public void save(Object entity) throws DbException {
        saveAll(Arrays.asList(entity));
    }

    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        run(() -> {
            for (Object entity : entities) {
                insert(entity, false);
            }
        });
    }

    /** Inserts the entity and sets its auto-increment key to the new row's id. */
    public boolean saveBindingId(Object entity) throws DbException {
        final boolean[] bound = new boolean[1];
        run(() -> bound[0] = insert(entity, false));
        return bound[0];
    }

    public void saveOrUpdate(Object entity) throws DbException {
        saveOrUpdateAll(Arrays.asList(entity));
    }

    /** Entities with a key are replaced (inserted if new); those without one are inserted. */
    public void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        run(() -> {
            for (Object entity : entities) {
                TableInfo t = table(entity.getClass());
                boolean unset = t.id == null || (t.autoIncrement && isUnsetKey(get(t.id, entity)));
                insert(entity, !unset);
            }
        });
    }

    /** Writes the given columns (all when none are named) of the row with the entity's key. */
    public void update(Object entity, String... updateColumnNames) throws DbException {
        updateAll(Arrays.asList(entity), updateColumnNames);
    }

    public void updateAll(List<?> entities, String... updateColumnNames) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        run(() -> {
            for (Object entity : entities) {
                TableInfo t = keyed(entity.getClass());
                List<String> names = updateColumnNames == null ? new ArrayList<String>()
                        : Arrays.asList(updateColumnNames);
                StringBuilder sql = new StringBuilder("UPDATE \"").append(t.name).append("\" SET ");
                List<Object> args = new ArrayList<Object>();
                for (Field f : t.columns) {
                    if (names.isEmpty() || names.contains(f.getName())) {
                        sql.append(args.isEmpty() ? "" : ",").append('"').append(f.getName()).append("\"=?");
                        args.add(WhereBuilder.toSqlValue(get(f, entity)));
                    }
                }
                if (args.isEmpty()) {
                    continue;
                }
                sql.append(" WHERE \"").append(t.idColumn).append("\"=?");
                args.add(WhereBuilder.toSqlValue(get(t.id, entity)));
                database.execSQL(sql.toString(), args.toArray());
            }
        });
    }

    public void delete(Object entity) throws DbException {
        deleteAll(Arrays.asList(entity));
    }

    public void deleteAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        run(() -> {
            for (Object entity : entities) {
                TableInfo t = keyed(entity.getClass());
                if (exists(t)) {
                    database.execSQL("DELETE FROM \"" + t.name + "\" WHERE \"" + t.idColumn + "\"=?",
                            new Object[]{WhereBuilder.toSqlValue(get(t.id, entity))});
                }
            }
        });
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableInfo t = table(entityType);
        run(() -> {
            if (!exists(t)) {
                return;
            }
            if (whereBuilder == null || whereBuilder.getWhereSql().length() == 0) {
                database.execSQL("DELETE FROM \"" + t.name + "\"");
            } else {
                database.execSQL("DELETE FROM \"" + t.name + "\" WHERE " + whereBuilder.getWhereSql(),
                        whereBuilder.getArgs());
            }
        });
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        TableInfo t = keyed(entityType);
        if (!exists(t)) {
            return null;
        }
        List<T> found = query(entityType, "SELECT * FROM \"" + t.name + "\" WHERE \"" + t.idColumn + "\"=? LIMIT 1",
                new Object[]{WhereBuilder.toSqlValue(idValue)});
        return found.isEmpty() ? null : found.get(0);
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> found = find(selector, " LIMIT 1");
        return found == null || found.isEmpty() ? null : found.get(0);
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        return find(selector, "");
    }

    public long count(Class<?> entityType) throws DbException {
        return count(Selector.from(entityType));
    }

    public long count(Selector selector) throws DbException {
        TableInfo t = table(selector.getEntityType());
        if (!exists(t)) {
            return 0;
        }
        WhereBuilder where = selector.getWhere();
        boolean hasWhere = where != null && where.getWhereSql().length() > 0;
        try (Cursor c = rawQuery("SELECT COUNT(*) FROM \"" + t.name + "\"" + (hasWhere ? " WHERE " + where.getWhereSql() : ""),
                hasWhere ? where.getArgs() : new Object[0])) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    public boolean tableIsExist(Class<?> entityType) throws DbException {
        return exists(table(entityType));
    }

    public void dropTable(Class<?> entityType) throws DbException {
        execNonQuery("DROP TABLE IF EXISTS \"" + table(entityType).name + "\"");
    }

    /** Drops every table of the database. */
    public void dropDb() throws DbException {
        List<String> names = new ArrayList<String>();
        try (Cursor c = execQuery("SELECT name FROM sqlite_master WHERE type='table' AND name<>'sqlite_sequence'"
                + " AND name<>'android_metadata'")) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        for (String name : names) {
            execNonQuery("DROP TABLE IF EXISTS \"" + name + "\"");
        }
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public Cursor execQuery(String sql) throws DbException {
        try {
            return database.rawQuery(sql, null);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void close() {
        synchronized (DbUtils.class) {
            INSTANCES.values().remove(this);
        }
        database.close();
    }

    // DataBaseManager calls these three by reflection to span several calls with one transaction.
    private void beginTransaction() {
        if (allowTransaction) {
            database.beginTransaction();
        }
    }

    private void setTransactionSuccessful() {
        if (allowTransaction) {
            database.setTransactionSuccessful();
        }
    }

    private void endTransaction() {
        if (allowTransaction) {
            database.endTransaction();
        }
    }

    private interface Work {
        void run() throws Exception;
    }

    private void run(Work work) throws DbException {
        beginTransaction();
        try {
            work.run();
            setTransactionSuccessful();
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            endTransaction();
        }
    }

    /** Inserts (or, with replace, replaces) one row; binds a new auto-increment key. */
    private boolean insert(Object entity, boolean replace) throws DbException {
        TableInfo t = table(entity.getClass());
        createTableIfNotExist(t);
        List<String> names = new ArrayList<String>();
        List<Object> args = new ArrayList<Object>();
        boolean bindId = t.id != null && t.autoIncrement && !replace;
        if (t.id != null && !bindId) {
            names.add(t.idColumn);
            args.add(WhereBuilder.toSqlValue(get(t.id, entity)));
        }
        for (Field f : t.columns) {
            names.add(f.getName());
            args.add(WhereBuilder.toSqlValue(get(f, entity)));
        }
        StringBuilder sql = new StringBuilder(replace ? "REPLACE INTO \"" : "INSERT INTO \"").append(t.name).append("\" (");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            sql.append(i == 0 ? "" : ",").append('"').append(names.get(i)).append('"');
            marks.append(i == 0 ? "?" : ",?");
        }
        if (names.isEmpty()) {
            database.execSQL("INSERT INTO \"" + t.name + "\" DEFAULT VALUES");
        } else {
            database.execSQL(sql.append(") VALUES (").append(marks).append(')').toString(), args.toArray());
        }
        if (!bindId) {
            return false;
        }
        long rowId = database.compileStatement("SELECT last_insert_rowid()").simpleQueryForLong();
        try {
            Class<?> type = t.id.getType();
            if (type == int.class || type == Integer.class) {
                t.id.set(entity, (int) rowId);
            } else {
                t.id.set(entity, rowId);
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        return true;
    }

    private <T> List<T> find(Selector selector, String limit) throws DbException {
        TableInfo t = table(selector.getEntityType());
        if (!exists(t)) {
            return null;
        }
        WhereBuilder where = selector.getWhere();
        boolean hasWhere = where != null && where.getWhereSql().length() > 0;
        String sql = "SELECT * FROM \"" + t.name + "\"" + (hasWhere ? " WHERE " + where.getWhereSql() : "")
                + (selector.getOrderBy() != null ? " ORDER BY " + selector.getOrderBy() : "") + limit;
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) selector.getEntityType();
        return query(type, sql, hasWhere ? where.getArgs() : new Object[0]);
    }

    private <T> List<T> query(Class<T> type, String sql, Object[] args) throws DbException {
        List<T> result = new ArrayList<T>();
        TableInfo t = table(type);
        try (Cursor c = rawQuery(sql, args)) {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (c.moveToNext()) {
                T entity = constructor.newInstance();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    Field f = t.byColumn.get(c.getColumnName(i));
                    if (f != null) {
                        read(c, i, f, entity);
                    }
                }
                result.add(entity);
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
        return result;
    }

    private Cursor rawQuery(String sql, Object[] args) throws DbException {
        try {
            return database.rawQueryWithFactory((db, driver, table, query) -> {
                for (int i = 0; i < args.length; i++) {
                    Object a = args[i];
                    if (a == null) {
                        query.bindNull(i + 1);
                    } else if (a instanceof Float || a instanceof Double) {
                        query.bindDouble(i + 1, ((Number) a).doubleValue());
                    } else if (a instanceof Number) {
                        query.bindLong(i + 1, ((Number) a).longValue());
                    } else if (a instanceof byte[]) {
                        query.bindBlob(i + 1, (byte[]) a);
                    } else {
                        query.bindString(i + 1, String.valueOf(a));
                    }
                }
                return new android.database.sqlite.SQLiteCursor(driver, table, query);
            }, sql, null, null);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private static void read(Cursor c, int i, Field f, Object entity) throws IllegalAccessException {
        Class<?> type = f.getType();
        if (c.isNull(i)) {
            if (!type.isPrimitive()) {
                f.set(entity, null);
            }
            return;
        }
        if (type == int.class || type == Integer.class) {
            f.set(entity, c.getInt(i));
        } else if (type == long.class || type == Long.class) {
            f.set(entity, c.getLong(i));
        } else if (type == short.class || type == Short.class) {
            f.set(entity, c.getShort(i));
        } else if (type == byte.class || type == Byte.class) {
            f.set(entity, (byte) c.getInt(i));
        } else if (type == boolean.class || type == Boolean.class) {
            String v = c.getString(i);
            f.set(entity, "1".equals(v) || "true".equalsIgnoreCase(v));
        } else if (type == float.class || type == Float.class) {
            f.set(entity, c.getFloat(i));
        } else if (type == double.class || type == Double.class) {
            f.set(entity, c.getDouble(i));
        } else if (type == char.class || type == Character.class) {
            String v = c.getString(i);
            if (v.length() > 0) {
                f.set(entity, v.charAt(0));
            }
        } else if (type == String.class) {
            f.set(entity, c.getString(i));
        } else if (type == byte[].class) {
            f.set(entity, c.getBlob(i));
        } else if (type == java.sql.Date.class) {
            f.set(entity, new java.sql.Date(c.getLong(i)));
        } else if (type == Date.class) {
            f.set(entity, new Date(c.getLong(i)));
        }
    }

    private static Object get(Field f, Object entity) throws DbException {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private static boolean isUnsetKey(Object id) {
        return id == null || ((Number) id).longValue() == 0;
    }

    private boolean exists(TableInfo t) throws DbException {
        try (Cursor c = rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                new Object[]{t.name})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    private void createTableIfNotExist(TableInfo t) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(t.name).append("\" (");
        boolean first = true;
        if (t.id != null) {
            sql.append('"').append(t.idColumn).append("\" ").append(t.autoIncrement
                    ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(t.id.getType()) + " PRIMARY KEY");
            first = false;
        }
        for (Field f : t.columns) {
            sql.append(first ? "" : ",").append('"').append(f.getName()).append("\" ").append(sqlType(f.getType()));
            first = false;
        }
        database.execSQL(sql.append(')').toString());
    }

    private static String sqlType(Class<?> type) {
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "INTEGER";
    }

    private static boolean storable(Class<?> type) {
        return type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class
                || type == Character.class || type == String.class || type == byte[].class
                || Date.class.isAssignableFrom(type);
    }

    private static TableInfo keyed(Class<?> type) throws DbException {
        TableInfo t = table(type);
        if (t.id == null) {
            throw new DbException("no id column in " + type.getName());
        }
        return t;
    }

    private static synchronized TableInfo table(Class<?> type) {
        TableInfo t = TABLES.get(type);
        if (t == null) {
            t = new TableInfo(type);
            TABLES.put(type, t);
        }
        return t;
    }

    private static final class TableInfo {
        final String name;
        Field id;
        String idColumn;
        boolean autoIncrement;
        final List<Field> columns = new ArrayList<Field>();
        final Map<String, Field> byColumn = new LinkedHashMap<String, Field>();

        TableInfo(Class<?> type) {
            Table table = type.getAnnotation(Table.class);
            name = table != null && table.name().length() > 0 ? table.name() : type.getName().replace('.', '_');
            Field named = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    // Only the Java transient modifier skips a field here. A field that carries
                    // xUtils' @Transient annotation but not the modifier is still stored, unlike
                    // in xUtils. A field whose type is another entity, as with @Foreign, is left
                    // out instead of becoming a key column.
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || !storable(f.getType())
                            || byColumn.containsKey(f.getName())) {
                        continue;
                    }
                    f.setAccessible(true);
                    if (f.isAnnotationPresent(Id.class)) {
                        id = f;
                    } else if (named == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
                        named = f;
                    }
                    byColumn.put(f.getName(), f);
                }
            }
            if (id == null) {
                id = named;
            }
            for (Field f : byColumn.values()) {
                if (f != id) {
                    columns.add(f);
                }
            }
            if (id != null) {
                Id annotation = id.getAnnotation(Id.class);
                idColumn = annotation != null && annotation.column().length() > 0 ? annotation.column() : id.getName();
                byColumn.remove(id.getName());
                byColumn.put(idColumn, id);
                Class<?> k = id.getType();
                autoIncrement = !id.isAnnotationPresent(NoAutoIncrement.class)
                        && (k == int.class || k == Integer.class || k == long.class || k == Long.class);
            }
        }
    }
}
