package com.jalsaren.homelibrary.familydynamics.createdynamics

/**
 * One picture of a post: its position in the post's picture list and its address.
 */
class ImageBean(val index: Int, url: String) : java.io.Serializable {
    val img: String = url
}
