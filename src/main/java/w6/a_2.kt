package w6

typealias a_2 = retrofit2.http.Body
