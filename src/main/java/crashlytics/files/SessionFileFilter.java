package crashlytics.files;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FileFilter;

/**
 * Filter the given Session
 */
public final class SessionFileFilter implements FileFilter {
  /**
   * Session id compared against each file, fixed at construction; a null id is stored as given.
   */
  public final String sessionId;

  /**
   * @param sessionId id of the session to filter
   */
  public SessionFileFilter(String sessionId) {
    this.sessionId = sessionId;
  }

  /**
   * Delegates the check of the file against the session id to CrashlyticsReportPersistence.
   *
   * @param file File to filter based on name.
   */
  @Override
  public final boolean accept(File file) {
    // The result depends only on this file and the stored session id; the filter keeps no other
    // state.
    return CrashlyticsReportPersistence.isSessionFile(file, sessionId);
  }
}
