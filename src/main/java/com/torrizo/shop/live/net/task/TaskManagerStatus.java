/*
 * Two run states for a task manager: RUNNING and SHUTDOWN.
 */
package com.torrizo.shop.live.net.task;

public enum TaskManagerStatus
{
    RUNNING, SHUTDOWN
}
