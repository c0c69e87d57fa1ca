/*
 * Declares an empty singleton object; it holds no members or state.
 */
package belmerel.agency.vn.support

object PDFUtil {
}
