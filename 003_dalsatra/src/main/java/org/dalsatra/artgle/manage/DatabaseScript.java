package org.dalsatra.artgle.manage;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.dalsatra.artgle.utils.WorkspaceUtil;
import org.openide.util.Exceptions;

/**
 * The workspace database (H2, in the workspace's db folder) as an SQL script: the data export
 * writes it, and after an import the start (Installer) reads it back in place of the database.
 */
public final class DatabaseScript {

    private DatabaseScript() {
    }

    private static Connection connect() throws SQLException {
        // The database lives under the workspace folder at db/artgle. The H2 URL uses its absolute
        // path.
        File db = new File(WorkspaceUtil.getInstance().getWorkspaceFolder(), "db/artgle");
        Properties info = new Properties();
        info.setProperty("user", "sa");
        info.setProperty("password", "");
        return new org.h2.Driver().connect("jdbc:h2:" + db.getAbsolutePath(), info);
    }

    /**
     * Single quotes are doubled to keep the SQL string literal intact, e.g. /w/it's.sql becomes
     * '/w/it''s.sql'.
     */
    private static String quote(File file) {
        return "'" + file.getAbsolutePath().replace("'", "''") + "'";
    }

    /** Writes the whole database into the script file. */
    public static void write(File script) {
        // The folder is created first so SCRIPT TO has somewhere to write.
        script.getParentFile().mkdirs();
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            statement.execute("SCRIPT TO " + quote(script));
        } catch (SQLException ex) {
            // Failures are printed, not thrown, so the caller cannot tell whether the script was
            // written.
            Exceptions.printStackTrace(ex);
        }
    }

    /** Replaces the whole database by the one of the script file; keeps the current one if that fails. */
    public static void read(File script) {
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            // The current database is scripted to a temp file before DROP ALL OBJECTS, so a
            // failing import can be undone.
            File backup = File.createTempFile("artgle", ".sql");
            try {
                statement.execute("SCRIPT TO " + quote(backup));
                statement.execute("DROP ALL OBJECTS");
                try {
                    statement.execute("RUNSCRIPT FROM " + quote(script));
                } catch (SQLException ex) {
                    // The partly imported objects are dropped, the backup is run back, and the
                    // import's error is rethrown so it gets printed below.
                    statement.execute("DROP ALL OBJECTS");
                    statement.execute("RUNSCRIPT FROM " + quote(backup));
                    throw ex;
                }
            } finally {
                // The temp backup is deleted whatever the outcome.
                backup.delete();
            }
        } catch (SQLException | IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
