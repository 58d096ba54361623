// Stand-in for the IDE's services.
package com.intellij.openapi.components

import com.intellij.openapi.project.Project

/**
 * Builds a new instance on each call, unlike the IDE, which caches one per project.
 */
inline fun <reified T> Project.service(): T = T::class.java.getConstructor(Project::class.java).newInstance(this)
