// Stand-in for LitePal's org.litepal.LitePal: a small ORM on android.database.sqlite, configured by
// assets/litepal.xml (<dbname value/>, <version value/>, <list><mapping class/></list>).
// One table per mapped class, named after the class, with one column per non-static field of the class:
// String, int, and List<Float> kept in one text column as "1.0,2.5". Rows are read back in insertion
// order. Table and column names are quoted, and so are the column names the app writes bare in its
// conditions ("from = ?"), since `from` is an SQL keyword. Conditions are the app's SQL with ?
// placeholders followed by their values.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LitePal {
    // 引号内的名字、字符串常量，或一个标识符
    private static final Pattern TOKEN = Pattern.compile("\"[^\"]*\"|'[^']*'|\\w+");

    private static Context context;
    private static SQLiteDatabase database;

    public static void initialize(Context c) {
        context = c;
        database = null;
    }

    /** Opens the database named in litepal.xml, creating the mapped classes' tables on first use. */
    public static SQLiteDatabase getDatabase() {
        if (database == null) {
            String name = null;
            int version = 1;
            List<String> classes = new ArrayList<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                    if (e != XmlPullParser.START_TAG) continue;
                    switch (parser.getName()) {
                        case "dbname":
                            name = parser.getAttributeValue(null, "value");
                            break;
                        case "version":
                            version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                            break;
                        case "mapping":
                            classes.add(parser.getAttributeValue(null, "class"));
                            break;
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException("litepal.xml", e);
            }
            if (!name.endsWith(".db")) {
                name += ".db";
            }
            database = new SQLiteOpenHelper(context, name, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    onUpgrade(db, 0, 0);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // LitePal upgrades by adding and dropping columns to match the models; here an
                    // upgrade only creates tables that are missing, so a changed model keeps its
                    // old table.
                    for (String c : classes) {
                        db.execSQL(createTable(load(c)));
                    }
                }
            }.getWritableDatabase();
        }
        return database;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, new String[0], null);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return getDatabase().delete(quote(modelClass.getSimpleName()), where(modelClass, conditions), args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return getDatabase().update(quote(modelClass.getSimpleName()), values, where(modelClass, conditions),
                args(conditions));
    }

    /** The insert behind LitePalSupport.save(). */
    public static boolean save(LitePalSupport model) {
        // Always inserts a fresh row, whereas LitePal's save() updates a model that was saved
        // before and sets its id, which this stub neither stores nor assigns.
        List<String> columns = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        try {
            for (Field f : fields(model.getClass())) {
                columns.add(quote(f.getName()));
                Object v = f.get(model);
                values.add(v instanceof List ? TextUtils.join(",", (List<?>) v) : v);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        String sql = "INSERT INTO " + quote(model.getClass().getSimpleName()) + " (" + TextUtils.join(", ", columns)
                + ") VALUES (" + TextUtils.join(", ", Collections.nCopies(columns.size(), "?")) + ")";
        try (SQLiteStatement st = getDatabase().compileStatement(sql)) {
            for (int i = 0; i < values.size(); i++) {
                DatabaseUtils.bindObjectToProgram(st, i + 1, values.get(i));
            }
            return st.executeInsert() != -1;
        }
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String limit) {
        List<T> list = new ArrayList<>();
        List<Field> fields = fields(modelClass);
        try (Cursor c = getDatabase().query(quote(modelClass.getSimpleName()), null,
                where(modelClass, conditions), args(conditions), null, null, "rowid", limit)) {
            while (c.moveToNext()) {
                T model = create(modelClass);
                for (Field f : fields) {
                    f.set(model, read(c, c.getColumnIndexOrThrow(f.getName()), f.getType()));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    /**
     * Only int and String are read as such, and any other type is read as a comma-joined list of
     * floats, whereas LitePal maps every primitive, Date and more and keeps a List<Float> in its
     * own table.
     */
    private static Object read(Cursor c, int i, Class<?> t) {
        if (c.isNull(i)) return null;
        if (t == int.class) return c.getInt(i);
        if (t == String.class) return c.getString(i);
        List<Float> list = new ArrayList<>();
        for (String s : c.getString(i).split(",")) {
            if (!s.isEmpty()) list.add(Float.valueOf(s));
        }
        return list;
    }

    private static String createTable(Class<?> modelClass) {
        List<String> columns = new ArrayList<>();
        for (Field f : fields(modelClass)) {
            // Unlike LitePal, no auto-increment id column is added, and only int gets INTEGER;
            // every other field type becomes TEXT.
            columns.add(quote(f.getName()) + (f.getType() == int.class ? " INTEGER" : " TEXT"));
        }
        return "CREATE TABLE IF NOT EXISTS " + quote(modelClass.getSimpleName())
                + " (" + TextUtils.join(", ", columns) + ")";
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Field f : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /** The app's condition with every bare column name of the model quoted; null for no condition. */
    private static String where(Class<?> modelClass, String[] conditions) {
        if (conditions.length == 0) return null;
        Set<String> columns = new HashSet<>();
        for (Field f : fields(modelClass)) {
            columns.add(f.getName().toLowerCase(Locale.ROOT));
        }
        Matcher m = TOKEN.matcher(conditions[0]);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String t = m.group();
            m.appendReplacement(sb, Matcher.quoteReplacement(
                    columns.contains(t.toLowerCase(Locale.ROOT)) ? quote(t) : t));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static String[] args(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    /** A model from its constructor with the fewest parameters, given zeros and nulls. */
    private static <T> T create(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> ctor = null;
        for (Constructor<?> c : modelClass.getDeclaredConstructors()) {
            if (ctor == null || c.getParameterTypes().length < ctor.getParameterTypes().length) ctor = c;
        }
        Class<?>[] types = ctor.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i].isPrimitive()) args[i] = Array.get(Array.newInstance(types[i], 1), 0);
        }
        ctor.setAccessible(true);
        return modelClass.cast(ctor.newInstance(args));
    }

    private static Class<?> load(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }
}
