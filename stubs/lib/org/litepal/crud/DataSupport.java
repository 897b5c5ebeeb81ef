// Stand-in for LitePal's org.litepal.crud.DataSupport (1.x): the members DBHelper calls, mapped onto Android's SQLite.
// Each model class has its own table, named after the class, with an "id" key column and one column per plain field
// (numbers, booleans, strings). Conditions are a where clause with ? marks followed by its arguments.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Only plain columns are mapped here: LitePal's class also saves, loads and deletes associated
 * models, which this stub never does.
 */
public abstract class DataSupport {

    long baseObjId;
    private final Set<String> toDefault = new HashSet<>();

    /*********** one object ***********/

    public boolean save() {
        if (isSaved()) {
            return db(getClass()).update(table(getClass()), values(false), "id = ?", idArg(baseObjId)) > 0;
        }
        long id = db(getClass()).insert(table(getClass()), null, values(false));
        if (id == -1) return false;
        assignId(id);
        return true;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public int delete() {
        if (!isSaved()) return 0;
        int rows = delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }

    public int update(long id) {
        return updateWhere(new String[]{"id = ?", String.valueOf(id)});
    }

    public int updateAll(String... conditions) {
        return updateWhere(conditions);
    }

    public void setToDefault(String fieldName) {
        toDefault.add(fieldName.toLowerCase(Locale.ROOT));
    }

    private int updateWhere(String[] conditions) {
        ContentValues values = values(true);
        toDefault.clear();
        if (values.size() == 0) return 0;
        return updateAll(getClass(), values, conditions);
    }

    /** Every field; with changedOnly, only those set away from a fresh object's value or marked by setToDefault. */
    private ContentValues values(boolean changedOnly) {
        ContentValues values = new ContentValues();
        Object fresh = changedOnly ? newInstance(getClass()) : null;
        try {
            for (Field f : fields(getClass())) {
                String column = column(f);
                if (column.equals("id")) continue;
                Object value = f.get(this);
                if (changedOnly) {
                    Object def = f.get(fresh);
                    if (toDefault.contains(column)) value = def;
                    else if (value == null ? def == null : value.equals(def)) continue;
                }
                if (value instanceof Boolean) values.put(column, (Boolean) value);
                else if (value instanceof Float || value instanceof Double) values.put(column, ((Number) value).doubleValue());
                else if (value instanceof Number) values.put(column, ((Number) value).longValue());
                else values.put(column, value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private void assignId(long id) {
        baseObjId = id;
        try {
            for (Field f : fields(getClass())) {
                if (column(f).equals("id")) f.set(this, read(f.getType(), id));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /*********** by class ***********/

    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        // Each object is saved on its own here, so a failure part way leaves the earlier ones
        // stored, whereas LitePal's saveAll runs the whole batch in one database transaction.
        for (T t : collection) {
            t.save();
        }
    }

    public static int delete(Class<?> modelClass, long id) {
        return deleteAll(modelClass, "id = ?", String.valueOf(id));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db(modelClass).delete(table(modelClass), clause(conditions), args(conditions));
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return updateAll(modelClass, values, "id = ?", String.valueOf(id));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return db(modelClass).update(table(modelClass), values, clause(conditions), args(conditions));
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return first(query(modelClass, null, new String[]{"id = ?", String.valueOf(id)}, null, null));
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return first(query(modelClass, null, null, "id", "1"));
    }

    public static <T> T findLast(Class<T> modelClass) {
        return first(query(modelClass, null, null, "id desc", "1"));
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) return query(modelClass, null, null, "id", null);
        String[] conditions = new String[ids.length + 1];
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            marks.append(i == 0 ? "?" : ",?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = "id in (" + marks + ")";
        return query(modelClass, null, conditions, "id", null);
    }

    public static ClusterQuery select(String... columns) {
        return new ClusterQuery().select(columns);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static <T> T sum(Class<?> modelClass, String columnName, Class<T> columnType) {
        return aggregate(modelClass, "sum(" + columnName + ")", columnType, null);
    }

    public static double average(Class<?> modelClass, String columnName) {
        return aggregate(modelClass, "avg(" + columnName + ")", double.class, null);
    }

    public static <T> T max(Class<?> modelClass, String columnName, Class<T> columnType) {
        return aggregate(modelClass, "max(" + columnName + ")", columnType, null);
    }

    public static <T> T min(Class<?> modelClass, String columnName, Class<T> columnType) {
        return aggregate(modelClass, "min(" + columnName + ")", columnType, null);
    }

    /*********** mapping ***********/

    static <T> List<T> query(Class<T> modelClass, String[] columns, String[] conditions, String orderBy, String limit) {
        if (columns != null && columns.length > 0 && !Arrays.asList(columns).contains("id")) {
            columns = Arrays.copyOf(columns, columns.length + 1);
            columns[columns.length - 1] = "id";
        }
        List<T> list = new ArrayList<>();
        Cursor cursor = db(modelClass).query(table(modelClass), columns, clause(conditions), args(conditions),
                null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                T t = newInstance(modelClass);
                for (Field f : fields(modelClass)) {
                    int i = cursor.getColumnIndex(column(f));
                    if (i >= 0 && !(cursor.isNull(i) && f.getType().isPrimitive())) {
                        f.set(t, read(f.getType(), cursor, i));
                    }
                }
                ((DataSupport) t).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                list.add(t);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    static <T> T aggregate(Class<?> modelClass, String expression, Class<T> type, String[] conditions) {
        Cursor cursor = db(modelClass).query(table(modelClass), new String[]{expression}, clause(conditions),
                args(conditions), null, null, null);
        try {
            cursor.moveToFirst();
            return (T) read(type, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /** The value of column i in the field's type (an empty aggregate gives 0). */
    private static Object read(Class<?> type, Cursor cursor, int i) {
        if (type == String.class) return cursor.getString(i);
        if (cursor.isNull(i) && !type.isPrimitive()) return null;
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(i) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(i);
        if (type == double.class || type == Double.class) return cursor.getDouble(i);
        return read(type, cursor.getLong(i));
    }

    private static Object read(Class<?> type, long value) {
        if (type == int.class || type == Integer.class) return (int) value;
        if (type == short.class || type == Short.class) return (short) value;
        return value;
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || sqlType(f) == null) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /**
     * Fields of type java.util.Date or byte[] get no column in this stub and are silently left
     * out, while LitePal stores a Date as an integer and a byte array as a blob.
     */
    private static String sqlType(Field f) {
        Class<?> t = f.getType();
        if (t == String.class) return "text";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "real";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class) return "integer";
        return null;
    }

    private static String column(Field f) {
        return f.getName().toLowerCase(Locale.ROOT);
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** The database, with the model's table made from its fields the first time it is needed. */
    private static SQLiteDatabase db(Class<?> modelClass) {
        // An existing table is never altered in this stub, so a field added to a model later gets
        // no column and its value is neither saved nor read back, whereas LitePal creates and
        // upgrades its tables from the classes and version listed in litepal.xml.
        StringBuilder sql = new StringBuilder("create table if not exists " + table(modelClass)
                + " (id integer primary key autoincrement");
        for (Field f : fields(modelClass)) {
            if (!column(f).equals("id")) sql.append(", ").append(column(f)).append(' ').append(sqlType(f));
        }
        SQLiteDatabase db = LitePal.getDatabase();
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String[] idArg(long id) {
        return new String[]{String.valueOf(id)};
    }

    private static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> c = modelClass.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
