// Stand-in, under a generated name: OkHttp's headers builder.
package C7

import okhttp3.Headers

class m_2(kind: Int) {
    val builder = Headers.Builder()

    fun c(name: String, value: String) = builder.add(name, value)
}
