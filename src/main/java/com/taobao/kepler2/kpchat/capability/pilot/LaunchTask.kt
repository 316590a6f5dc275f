/*
 * Creates a task by forwarding the request to the view model's service.
 */
package com.taobao.kepler2.kpchat.capability.pilot

private suspend fun KPChatPilotTaskCreateViewModel.launchTaskResult(req: CreateTaskRequest): CreateTaskResult = service.createTask(req)
