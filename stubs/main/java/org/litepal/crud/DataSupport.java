// Stand-in for LitePal's record base class: one SQLite table per record class, named after it, a column per field.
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
import java.util.List;

public class DataSupport {
    private static final List<Class<?>> INTEGERS = Arrays.asList(int.class, Integer.class, long.class, Long.class,
            short.class, Short.class, byte.class, Byte.class, boolean.class, Boolean.class);
    private static final List<Class<?>> REALS = Arrays.asList(float.class, Float.class, double.class, Double.class);
    private static final List<Class<?>> TEXTS = Arrays.asList(String.class, char.class, Character.class);

    /** Inserts the record and fills its id, or updates its row when the id is already set. */
    public boolean save() {
        try {
            String table = getClass().getSimpleName();
            ContentValues values = new ContentValues();
            Field idField = null;
            // Only primitive, boxed, String and char fields are stored; real LitePal also maps
            // Date fields and associations, which this stub skips.
            for (Field f : fields(getClass())) {
                Object v = f.get(this);
                String name = f.getName();
                if (name.equals("id")) idField = f;
                else if (v == null) values.putNull(name);
                else if (v instanceof Boolean) values.put(name, (Boolean) v ? 1 : 0);
                else if (v instanceof Float || v instanceof Double) values.put(name, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(name, ((Number) v).longValue());
                else values.put(name, v.toString());
            }
            // Whether to insert or update depends only on the model's own id field, whereas real
            // LitePal decides from the base id it keeps inside DataSupport.
            long id = idField == null ? 0 : ((Number) idField.get(this)).longValue();
            SQLiteDatabase db = open(getClass());
            if (id > 0) {
                if (db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0) return true;
                values.put("id", id);
            }
            id = db.insert(table, null, values);
            if (id == -1) return false;
            if (idField != null) idField.set(this, read(idField.getType(), id, null));
            return true;
        } catch (IllegalAccessException e) {
            // Real LitePal's save() catches failures and returns false; this stub throws
            // IllegalStateException on a reflective access error.
            throw new IllegalStateException(e);
        }
    }

    /** Every record of the class, in saved order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        try (Cursor c = open(modelClass).query(modelClass.getSimpleName(), null, null, null, null, null, "id")) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (c.moveToNext()) {
                T record = constructor.newInstance();
                for (Field f : fields(modelClass)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(record, REALS.contains(f.getType()) ? read(f.getType(), 0, c.getDouble(i))
                                : INTEGERS.contains(f.getType()) ? read(f.getType(), c.getLong(i), null) : read(f.getType(), 0, c.getString(i)));
                    }
                }
                list.add(record);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public static int delete(Class<?> modelClass, long id) {
        return open(modelClass).delete(modelClass.getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }

    /** A stored value as the field's type: n for the integer types, v (a Double or String) for the others. */
    private static Object read(Class<?> t, long n, Object v) {
        if (t == int.class || t == Integer.class) return (int) n;
        if (t == long.class || t == Long.class) return n;
        if (t == short.class || t == Short.class) return (short) n;
        if (t == byte.class || t == Byte.class) return (byte) n;
        if (t == boolean.class || t == Boolean.class) return n != 0;
        if (t == float.class || t == Float.class) return ((Double) v).floatValue();
        if (t == double.class || t == Double.class) return v;
        if (t == char.class || t == Character.class) return ((String) v).charAt(0);
        return v;
    }

    /** The stored fields: every non-static field of a plain type, from the class up to this one. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Class<?> k = modelClass; k != null && k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                Class<?> t = f.getType();
                if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()
                        && (INTEGERS.contains(t) || REALS.contains(t) || TEXTS.contains(t))) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    /** The database, with the table of the class created if missing. */
    private static SQLiteDatabase open(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        // Each table is created on first use and never altered, so a field added later gets no
        // column; real LitePal creates and upgrades tables from litepal.xml.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName()
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(modelClass)) {
            if (!f.getName().equals("id")) {
                Class<?> t = f.getType();
                sql.append(", ").append(f.getName()).append(' ')
                        .append(REALS.contains(t) ? "REAL" : TEXTS.contains(t) ? "TEXT" : "INTEGER");
            }
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }
}
