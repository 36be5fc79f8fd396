package w6

typealias k_2 = retrofit2.http.Headers
