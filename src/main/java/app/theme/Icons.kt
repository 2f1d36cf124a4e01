package app.theme

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Kotlin evaluates each default argument on every Icons() call, and equals compares all twenty-one
 * vectors.
 */
data class Icons(
    val remove: ImageVector = R.l_2.a(N.d_2.a),
    val add: ImageVector = R.a_2.a(N.d_2.a),
    val close: ImageVector = R.b_2.a(N.d_2.a),
    val person: ImageVector = Q.a_2.a(N.c_2.a),
    val menu: ImageVector = R.j_2.a(N.d_2.a),
    val arrowDown: ImageVector = R.g_2.a(N.d_2.a),
    val arrowLeft: ImageVector = O.c_2.a(N.a_2.a),
    val myLocation: ImageVector = R.k_2.a(N.d_2.a),
    val map: ImageVector = R.i_2.a(N.d_2.a),
    val cart: ImageVector = R.o_2.a(N.d_2.a),
    val delete: ImageVector = R.d_2.a(N.d_2.a),
    val arrowUp: ImageVector = R.h_2.a(N.d_2.a),
    val arrowRight: ImageVector = O.d_2.a(N.a_2.a),
    val email: ImageVector = R.e_2.a(N.d_2.a),
    val undo: ImageVector = O.e_2.a(N.a_2.a),
    val error: ImageVector = R.m_2.a(N.d_2.a),
    val fingerprint: ImageVector = R.f_2.a(N.d_2.a),
    val copy: ImageVector = R.c_2.a(N.d_2.a),
    val share: ImageVector = R.n_2.a(N.d_2.a),
    val visibility: ImageVector = R.p_2.a(N.d_2.a),
    val visibilityOff: ImageVector = R.q_2.a(N.d_2.a)
)
