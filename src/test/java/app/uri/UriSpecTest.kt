package app.uri

import app.uri.error.UrlFormatException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class UriSpecTest {

    private fun parts(uri: String) = UriSpec.parse(uri).run {
        listOf(scheme, username, password, host, port, path, opaquePart, query, fragment)
    }

    @Test
    fun parsesPartsAndRendersBack() {
        val cases = mapOf(
            "https://user:pa%20ss@example.com:8080/a/b%20c?x=1&y=2#top" to
                listOf("https", "user", "pa%20ss", "example.com:8080", 8080, "/a/b%20c", null, "x=1&y=2", "top"),
            "http://example.com" to listOf("http", null, null, "example.com", null, null, null, null, null),
            "http://[::1]:80/?" to listOf("http", null, null, "[::1]:80", 80, "/", null, "?", null),
            "file:///tmp/a.txt" to listOf("file", null, null, null, null, "/tmp/a.txt", null, null, null),
            "mailto:john@example.com?subject=Hi" to
                listOf("mailto", null, null, null, null, null, "john@example.com", "subject=Hi", null),
            "magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567&dn=Big+Buck+Bunny" to listOf(
                "magnet", null, null, null, null, null,
                "?xt=urn:btih:0123456789abcdef0123456789abcdef01234567&dn=Big+Buck+Bunny", null, null,
            ),
            "docs/a.txt#s2" to listOf(null, null, null, null, null, "docs/a.txt", null, null, "s2"),
        )
        for ((uri, expected) in cases) {
            assertEquals(uri, expected, parts(uri))
            assertEquals(uri, UriSpec.parse(uri).toString())
        }
    }

    @Test
    fun encodesPartsThatNeedIt() {
        assertEquals(
            "http://us%20er@ex%C3%A4mple.com/a%20b?q=a%20b#f%20g",
            UriSpec.parse("http://us er@exämple.com/a b?q=a b#f g").toString(),
        )
        assertEquals("http://[fe80::1%25eth0]:80/", UriSpec.parse("http://[fe80::1%eth0]:80/").toString())
    }

    @Test
    fun rejectsMalformed() {
        for (uri in listOf(null, "1http://x", "http://host:port/", "http://host:70000/", "http://[::1/", "http://a]b/")) {
            assertThrows(uri, UrlFormatException::class.java) { UriSpec.parse(uri) }
        }
    }
}
