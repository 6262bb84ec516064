// Stand-in for LitePal, not served on Maven Central: only the members this app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.torrizo.ark.base.BaseApp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base of the persisted models. Each model class gets one table, named after the class and
 * created on first use, with an "id" INTEGER PRIMARY KEY and one column per declared non-static
 * field of type int, long, short, boolean, String, double or float. Fields of other types are not
 * stored. A declared int or long field named "id" is not a column of its own: it receives the
 * row id after save() and on every find.
 *
 * Conditions take LitePal's form: the first string is the SQL condition with "?" placeholders and
 * the following strings are its arguments, always bound as parameters.
 */
public abstract class DataSupport {

    private static final String DB_NAME = "litepal.db";

    private static DbHelper helper;

    /** Tables already checked or created in this process, by table name. */
    private static final Set<String> readyTables = new HashSet<>();

    /** Row id of this object, 0 while it has never been saved or loaded. */
    private long baseObjId;

    /**
     * Inserts this object as a new row, or rewrites its row when it was saved or loaded before.
     * Returns false when the insert fails.
     */
    public boolean save() {
        Class<?> modelClass = getClass();
        SQLiteDatabase db = prepare(modelClass);
        List<Field> fields = columnFields(modelClass);
        StringBuilder sql = new StringBuilder();
        if (baseObjId > 0) {
            sql.append("UPDATE ").append(tableName(modelClass)).append(" SET ");
            for (int i = 0; i < fields.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(quote(fields.get(i).getName())).append(" = ?");
            }
            sql.append(" WHERE id = ?");
        } else {
            sql.append("INSERT INTO ").append(tableName(modelClass)).append(" (");
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < fields.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(quote(fields.get(i).getName()));
                marks.append(i == 0 ? "?" : ", ?");
            }
            sql.append(") VALUES (").append(marks).append(")");
        }
        SQLiteStatement statement = db.compileStatement(sql.toString());
        try {
            for (int i = 0; i < fields.size(); i++) {
                DatabaseUtils.bindObjectToProgram(statement, i + 1, fields.get(i).get(this));
            }
            if (baseObjId > 0) {
                statement.bindLong(fields.size() + 1, baseObjId);
                statement.executeUpdateDelete();
                return true;
            }
            long rowId = statement.executeInsert();
            if (rowId == -1) {
                return false;
            }
            assignId(this, rowId);
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            statement.close();
        }
    }

    /**
     * Deletes this object's row. Returns the number of rows deleted, 0 when it was never saved.
     */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        // Only this object's own row is deleted. LitePal also deletes the rows linked to it
        // through model-typed fields, but this stub does not store such fields.
        int deleted = deleteAll(getClass(), "id = ?", String.valueOf(baseObjId));
        baseObjId = 0;
        return deleted;
    }

    /**
     * Starts a query with a condition and its arguments; finish it with find().
     */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /**
     * Every row of the model's table, in row id order.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, "id", null);
    }

    /**
     * The row with the lowest id, or null when the table is empty.
     */
    public static <T> T findFirst(Class<T> modelClass) {
        List<T> rows = query(modelClass, null, "id", "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Number of rows in the model's table.
     */
    public static int count(Class<?> modelClass) {
        SQLiteDatabase db = prepare(modelClass);
        return (int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + tableName(modelClass), null);
    }

    /**
     * Deletes the rows matching the condition, or all rows when no condition is given. Returns the
     * number of rows deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = prepare(modelClass);
        String sql = "DELETE FROM " + tableName(modelClass) + whereClause(conditions);
        return executeUpdateDelete(db, sql, new Object[0], conditions);
    }

    /**
     * Writes the given column values into the rows matching the condition, or into all rows when
     * no condition is given. Returns the number of rows changed.
     */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        SQLiteDatabase db = prepare(modelClass);
        if (values.size() == 0) {
            return 0;
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(tableName(modelClass)).append(" SET ");
        Object[] valueArgs = new Object[values.size()];
        int i = 0;
        for (String key : values.keySet()) {
            sql.append(i == 0 ? "" : ", ").append(quote(key)).append(" = ?");
            valueArgs[i++] = values.get(key);
        }
        sql.append(whereClause(conditions));
        return executeUpdateDelete(db, sql.toString(), valueArgs, conditions);
    }

    /**
     * Runs a SELECT on the model's table and maps every row to a new model object. where and
     * limit may be null; orderBy may be null.
     */
    static <T> List<T> query(Class<T> modelClass, String[] where, String orderBy, String limit) {
        SQLiteDatabase db = prepare(modelClass);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(tableName(modelClass));
        sql.append(whereClause(where));
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        String[] args = where == null || where.length < 2 ? null : Arrays.copyOfRange(where, 1, where.length);
        List<Field> fields = columnFields(modelClass);
        List<T> rows = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql.toString(), args);
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            int idIndex = cursor.getColumnIndexOrThrow("id");
            while (cursor.moveToNext()) {
                T row = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index != -1 && !cursor.isNull(index)) {
                        readColumn(cursor, index, field, row);
                    }
                }
                assignId((DataSupport) row, cursor.getLong(idIndex));
                rows.add(row);
            }
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException
                | InvocationTargetException e) {
            throw new IllegalStateException("cannot map rows to " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    private static int executeUpdateDelete(SQLiteDatabase db, String sql, Object[] leadingArgs, String[] conditions) {
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            int index = 1;
            for (Object arg : leadingArgs) {
                DatabaseUtils.bindObjectToProgram(statement, index++, arg);
            }
            for (int i = 1; conditions != null && i < conditions.length; i++) {
                DatabaseUtils.bindObjectToProgram(statement, index++, conditions[i]);
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static String whereClause(String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null) {
            return "";
        }
        return " WHERE " + conditions[0];
    }

    private static void readColumn(Cursor cursor, int index, Field field, Object row) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == int.class) {
            field.setInt(row, cursor.getInt(index));
        } else if (type == long.class) {
            field.setLong(row, cursor.getLong(index));
        } else if (type == short.class) {
            field.setShort(row, cursor.getShort(index));
        } else if (type == boolean.class) {
            field.setBoolean(row, cursor.getInt(index) != 0);
        } else if (type == double.class) {
            field.setDouble(row, cursor.getDouble(index));
        } else if (type == float.class) {
            field.setFloat(row, cursor.getFloat(index));
        } else {
            field.set(row, cursor.getString(index));
        }
    }

    /**
     * Records the row id on the object, and copies it into a declared int or long "id" field.
     */
    private static void assignId(DataSupport model, long rowId) {
        model.baseObjId = rowId;
        try {
            Field idField = model.getClass().getDeclaredField("id");
            idField.setAccessible(true);
            if (idField.getType() == long.class) {
                idField.setLong(model, rowId);
            } else if (idField.getType() == int.class) {
                idField.setInt(model, (int) rowId);
            }
        } catch (NoSuchFieldException e) {
            // the model keeps its row id only in baseObjId
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The stored fields of a model class, in declaration order.
     */
    private static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                    || "id".equalsIgnoreCase(field.getName()) || sqlType(field.getType()) == null) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    /**
     * Boxed types such as Integer, and char, byte and Date fields, get no column in this stub and
     * are never saved, while LitePal stores them too.
     */
    private static String sqlType(Class<?> type) {
        if (type == int.class || type == long.class || type == short.class || type == boolean.class) {
            return "INTEGER";
        } else if (type == double.class || type == float.class) {
            return "REAL";
        } else if (type == String.class) {
            return "TEXT";
        }
        return null;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /** Column names are quoted because some fields use SQL keywords, such as "desc". */
    private static String quote(String column) {
        return "\"" + column + "\"";
    }

    /**
     * Opens the database and makes sure the model's table exists with a column for each stored
     * field; columns for fields added since the table was created are added too.
     */
    private static synchronized SQLiteDatabase prepare(Class<?> modelClass) {
        if (helper == null) {
            // The database name is fixed, and tables come from whichever models are used. LitePal
            // instead reads the name, the version and the mapped classes from litepal.xml.
            helper = new DbHelper();
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = tableName(modelClass);
        if (readyTables.contains(table)) {
            return db;
        }
        List<Field> fields = columnFields(modelClass);
        StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            create.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(create.append(")").toString());

        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        // Columns are only ever added here. A column whose field was removed from the model stays
        // in the table, while LitePal drops such columns when its version is raised.
        for (Field field : fields) {
            if (!existing.contains(field.getName())) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + quote(field.getName()) + ' ' + sqlType(field.getType()));
            }
        }
        readyTables.add(table);
        return db;
    }

    /** The app's database file; tables are created per model on first use, not here. */
    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper() {
            super(BaseApp.gContext, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
