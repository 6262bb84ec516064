/*
 * Runnable that ChatSocketManager posts after a connection ends. It calls reconnect with the saved
 * host and port on the manager's handler thread.
 */
package app.live.gift;

class ChatReconnectTask
  implements Runnable
{
  ChatSocketManager owner;
  String host;
  int port;
  
  ChatReconnectTask(ChatSocketManager owner, String host, int port)
  {
    this.owner = owner;
    this.host = host;
    this.port = port;
  }
  
  public void run()
  {
    this.owner.reconnect(this.host, this.port);
  }
}
